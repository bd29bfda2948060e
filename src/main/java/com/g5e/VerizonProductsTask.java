/*
 * Background task that builds the Verizon product map: it shows a progress dialog, queries the
 * in-app items for the app keyword and each item's offers off the UI thread, then stores the map
 * on the owner and runs every queued request.
 */
package com.g5e;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

class VerizonProductsTask extends AsyncTask {
	final VerizonStore owner;
	ProgressDialog progressDialog;

	VerizonProductsTask(VerizonStore verizonStore) {
		this.owner = verizonStore;
	}

	@Override
	protected Map doInBackground(Object... objects) {
		try {
			com.verizon.vcast.apps.n searchParams = new com.verizon.vcast.apps.n(
					Objects.requireNonNull(owner.m_InAppPurchasor));
			com.verizon.vcast.apps.p availableApps = owner.m_InAppPurchasor.a(owner.m_AppKeyword,
					searchParams);
			// A null result, a status other than 3, or an empty item list yields a null map.
			if (availableApps == null) {
				return null;
			}
			if (availableApps.a() != 3) {
				return null;
			}
			if (availableApps.b() == null || availableApps.b().length == 0) {
				return null;
			}
			Log.i(VerizonStore.NAME, "availableInApps: " + availableApps);
			Map products = new HashMap();
			for (com.verizon.vcast.apps.q itemInfo : availableApps.b()) {
				if (itemInfo != null) {
					com.verizon.vcast.apps.o availableOffers = owner.m_InAppPurchasor.a(
							owner.m_AppKeyword, itemInfo.a());
					Log.i(VerizonStore.NAME,
							itemInfo.a() + " availableOffers: "
									+ availableOffers);
					// Only items whose offer query returns status 8 become products, keyed by
					// itemInfo.a().
					if (availableOffers.a() == 8) {
						VerizonProduct vProduct = new VerizonProduct(owner,
								itemInfo);
						vProduct.offers = availableOffers.b();
						products.put(itemInfo.a(), vProduct);
					}
				}
			}
			return products;
		} catch (Exception e) {
			// Any exception is printed and also yields a null map.
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		// Bridges the raw AsyncTask callback to the Map overload.
		onPostExecute((Map) result);
	}

	protected void onPostExecute(Map map) {
		progressDialog.dismiss();
		// A null map is stored as is, so queued purchases show STORE_PURCHASE_UNABLE and restores
		// do nothing.
		owner.m_Products = map;
		while (!owner.m_PendingRequests.isEmpty()) {
			((Runnable) owner.m_PendingRequests.poll()).run();
		}
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(owner.store.m_Activity, "",
				"Please wait...", true);
	}

}
