/*
 * Pairs one Verizon in-app item with its purchase offers, filled in by VerizonProductsTask.
 */
package com.g5e;

final class VerizonProduct {
	final VerizonStore owner;
	com.verizon.vcast.apps.q item;
	com.verizon.vcast.apps.r[] offers;

	VerizonProduct(VerizonStore verizonStore, com.verizon.vcast.apps.q item) {
		this.owner = verizonStore;
		this.item = item;
	}
}
