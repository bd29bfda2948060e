/*
 * Runnable that re-reports every managed product marked purchased as PURCHASED; it does nothing
 * while the product map is null.
 */
package com.g5e;

import java.util.Collection;

class SamsungRestoreRequest implements Runnable {
	final SamsungStore owner;

	SamsungRestoreRequest(SamsungStore owner) {
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	public void run() {
		if (owner.m_Products != null) {
			for (SamsungProduct product : (Collection<SamsungProduct>) owner.m_Products.values()) {
				if (product.isManaged && product.isPurchased) {
					owner.onPurchaseStateChange(bx.PURCHASED, product.id);
				}
			}
		}
	}
}// class SamsungRestoreRequest
