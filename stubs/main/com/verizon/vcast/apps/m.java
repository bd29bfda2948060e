// Stand-in for Verizon's in-app purchase library (a billing service that can't be had here).
// It keeps a catalogue that its caller fills; the purchase screen's answer and the licence check are
// unpaid unless a test's own call puts the item into PAID.
package com.verizon.vcast.apps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/** The in-app purchasor. */
public class m {
	public static final List<q> CATALOGUE = new ArrayList<q>();
	/** Item ids the user has paid for. */
	public static final Set<String> PAID = new HashSet<String>();
	static final String ACTION_PURCHASE = "com.verizon.vcast.apps.PURCHASE_IN_APP_CONTENT";

	final Context context;
	/** The item whose purchase is under way. */
	public String d;

	m(Context context) {
		this.context = context;
	}

	public static m a(Context context) {
		return new m(context);
	}

	static q item(String itemId) {
		for (q item : CATALOGUE) {
			if (item.id.equals(itemId)) return item;
		}
		return null;
	}

	/** The items on sale: status 3 when there are any. */
	public p a(String keyword, n searchParams) {
		return new p(CATALOGUE.isEmpty() ? 4 : 3, CATALOGUE.toArray(new q[0]));
	}

	/** An item's offers: status 8 when it has any. */
	public o a(String keyword, String itemId) {
		q item = item(itemId);
		return item == null || item.offers.length == 0 ? new o(9, null) : new o(8, item.offers);
	}

	/** Starts the purchase screen for result: 10 when it did. */
	public int a(String keyword, String itemId, t paymentInfo) {
		if (item(itemId) == null) return 11;
		d = itemId;
		((Activity) context).startActivityForResult(new Intent(ACTION_PURCHASE)
				.putExtras(paymentInfo.values).putExtra("itemId", itemId), 4684978);
		return 10;
	}

	/** Stands in for the purchase screen: its answer to that request, with no data unless the item is paid. */
	public static Intent screen(Intent request) {
		String itemId = request.getStringExtra("itemId");
		if (!PAID.contains(itemId)) return null;
		String purchaseId = UUID.randomUUID().toString();
		Bundle bundle = new Bundle();
		bundle.putParcelable("purchaseResult", new PurchaseInAppContentResult(3, purchaseId, "<License><RCID>"
				+ itemId + "</RCID><PurchaseId>" + purchaseId + "</PurchaseId></License>"));
		return new Intent().putExtra("bundle", bundle);
	}
}
