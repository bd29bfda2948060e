/*
 * Runnable that starts a Verizon purchase for a product id, filling the payment details from the
 * product's first offer.
 */
package com.g5e;

import java.util.Objects;

class VerizonPurchaseRequest implements Runnable {
	final VerizonStore owner;
	final String productId;

	VerizonPurchaseRequest(VerizonStore verizonStore, String productId) {
		this.owner = verizonStore;
		this.productId = productId;
	}

	public void run() {
		VerizonProduct product = null;
		if (owner.m_Products != null) {
			// m_Products is keyed by item.a() values, so productId must be one of them.
			product = (VerizonProduct) owner.m_Products.get(productId);
		}
		if (product == null) {
			owner.store.showMessage(cc.a("STORE_PURCHASE_UNABLE"));
			return;
		}
		com.verizon.vcast.apps.r offer = product.offers[0];
		com.verizon.vcast.apps.t paymentInfo = new com.verizon.vcast.apps.t(
				Objects.requireNonNull(owner.m_InAppPurchasor));
		paymentInfo.a(1);
		paymentInfo.a(product.item.b());
		paymentInfo.c(offer.a());
		paymentInfo.b(productId);
		paymentInfo.e(offer.d());
		paymentInfo.f(offer.e());
		paymentInfo.d(offer.b());
		paymentInfo.a(offer.c());
		int result = owner.m_InAppPurchasor.a(owner.m_AppKeyword,
				product.item.a(), paymentInfo);
		// Only a call result of 10 passes without a message; any other result shows
		// STORE_PURCHASE_UNABLE.
		if (result != 10) {
			owner.store.showMessage(cc.a("STORE_PURCHASE_UNABLE"));
		}
	}
}
