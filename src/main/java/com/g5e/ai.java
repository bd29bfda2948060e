package com.g5e;

/** A store's backend, chosen by KDNativeStore from the store's name. */
interface ai {
	void beginPurchase(String productId);

	boolean beginUnlockPurchase(String productId, boolean isUnlocked);

	void destroy();

	void restorePurchases();
}
