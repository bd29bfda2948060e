/*
 * Runnable that finds the product whose game id matches, then either shows STORE_PURCHASE_UNABLE,
 * re-reports an already owned managed product as PURCHASED, or starts a store purchase.
 */
package com.g5e;

import java.util.Collection;

class SamsungPurchaseRequest implements Runnable {

	final SamsungStore owner;
	final String productId;

	SamsungPurchaseRequest(SamsungStore owner, String productId) {
		this.owner = owner;
		this.productId = productId;
	}

	@SuppressWarnings("unchecked")
	public void run() {
		SamsungProduct product = null;
		// m_Products is keyed by store item id, so matching by game id needs this linear scan.
		if (owner.m_Products != null) {
			for (SamsungProduct prod : (Collection<SamsungProduct>) owner.m_Products.values()) {
				if (prod.id.equals(productId)) {
					product = prod;
					break;
				}
			}
		}

		if (product == null) {
			owner.store.showMessage(cc.a("STORE_PURCHASE_UNABLE"));
		} else if (product.isManaged && product.isPurchased) {
			owner.onPurchaseStateChange(bx.PURCHASED, product.id);
		} else {
			owner.m_Plasma.requestPurchaseItem(owner.m_TransactionID++,
					product.itemId);
		}
	}
}// class SamsungPurchaseRequest
