/*
 * Runnable that runs a license check for every known Verizon product and reports each one whose
 * check gives code 0 as PURCHASED.
 */
package com.g5e;

import android.util.Log;

import java.util.Collection;

class VerizonRestoreRequest implements Runnable {
    final VerizonStore owner;

    VerizonRestoreRequest(VerizonStore verizonStore) {
        this.owner = verizonStore;
    }

    @SuppressWarnings("unchecked")
    public void run() {
        // With no product map, nothing is checked or reported.
        if (this.owner.m_Products != null) {
            for (VerizonProduct product : (Collection<VerizonProduct>) this.owner.m_Products.values()) {
                com.verizon.vcast.apps.x checkResults = new com.verizon.vcast.apps.w(this.owner.store.m_Activity)
                        .a(this.owner.m_AppKeyword, product.item.a());
                Log.i(VerizonStore.NAME, "Checking license for: " + product + " License Check = " + checkResults.a());
                if (checkResults.a.intValue() == 0) {
                    // The item's a() value serves as the product id, matching the product map
                    // keys.
                    this.owner.onPurchaseStateChange(bx.PURCHASED, product.item.a());
                }
            }
        }
    }
}
