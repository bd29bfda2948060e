/*
 * Store adapter whose purchase, restore and destroy do nothing; it only handles unlocking, chosen
 * by package name suffix.
 */
package com.g5e;

import android.util.Log;

class VodafoneStore implements ai {
	final static String NAME = "vodafone_appselect";
	final KDNativeStore store;

	VodafoneStore(KDNativeStore nativeStore) {
		store = nativeStore;
	}

	@Override
	public void beginPurchase(String productId) {
		// noop
	}

	@Override
	public boolean beginUnlockPurchase(String id, boolean b) {
		final String packageName = store.m_Activity.getPackageName();
		// A .vdfn build handles the unlock itself: when b is false it opens the link read under
		// <package>.full.STORE_LINK, e.g. x.vdfn.full.STORE_LINK.
		if (packageName.endsWith(".vdfn")) {
			if (!b) {
				final String storeUrl = cc.a(store.m_Activity, packageName
						+ ".full.STORE_LINK");
				Log.i(NAME, "[store] " + storeUrl);
				store.m_Activity.startActivity(cc.b(storeUrl));
			}
			return true;
		}

		// Builds ending in .vdfn.full report PURCHASED to native code immediately.
		if (packageName.endsWith(".vdfn.full")) {
			KDNativeStore.kdStoreEndPurchase(store.m_NativeHandle, id,
					bx.PURCHASED.ordinal());
			return true;
		}

		return false;
	}

	@Override
	public void destroy() {
		// noop
	}

	@Override
	public void restorePurchases() {
		// noop
	}

}
