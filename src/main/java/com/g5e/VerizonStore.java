/*
 * Adapts the game's store interface to the Verizon in-app purchasing client. Purchase and restore
 * requests queue in m_PendingRequests until VerizonProductsTask fills m_Products, then run.
 * Purchase outcomes arrive through onActivityResult: the returned bundle is unpacked into a
 * response, status 3 becomes PURCHASED and anything else CANCELED, and onPurchaseStateChange
 * reports the outcome to native code. The object registers itself as an activity result listener
 * on creation and removes itself in destroy.
 */
package com.g5e;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.verizon.vcast.apps.PurchaseInAppContentResult;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;

class VerizonStore implements ai, d {
    final static String NAME = "verizon_apps";
    final KDNativeStore store;
    /**
     * Package name with dots removed, e.g. a.b.c gives abc; passed to every Verizon query.
     */
    protected final String m_AppKeyword;
    protected com.verizon.vcast.apps.m m_InAppPurchasor;
    protected Map m_Products;
    protected Queue m_PendingRequests;
    /**
     * A single task instance, started by the first request queued.
     */
    final AsyncTask m_RequestProductsTask;

    public VerizonStore(KDNativeStore nativeStore) {
        store = nativeStore;
        m_AppKeyword = store.m_Activity.getPackageName().replace(".", "");
        m_InAppPurchasor = com.verizon.vcast.apps.m.a(store.m_Activity);
        m_PendingRequests = new LinkedList();
        m_RequestProductsTask = new VerizonProductsTask(this);
        ((KDActivity) nativeStore.m_Activity).onResultListeners.add(this);
    }

    /**
     * Builds a response carrying the given status and reports it, so it ends as CANCELED unless
     * the status is 3.
     */
    private void reportPurchaseError(int statusCode) {
        com.verizon.vcast.apps.s vzResponse = new com.verizon.vcast.apps.s(Objects.requireNonNull(m_InAppPurchasor));
        vzResponse.a(statusCode);
        Log.e(NAME, "Purchase Response is invalid.");
        onPurchaseResult(vzResponse);
    }

    public void beginPurchase(String productId) {
        postRequest(new VerizonPurchaseRequest(this, productId));
    }

    public boolean beginUnlockPurchase(String str, boolean z) {
        // Only packages ending in .vrzn.full unlock, by reporting PURCHASED straight to native
        // code.
        if (!store.m_Activity.getPackageName().endsWith(".vrzn.full")) {
            return false;
        }
        KDNativeStore.kdStoreEndPurchase(store.m_NativeHandle, str, bx.PURCHASED.ordinal());
        return true;
    }

    public void destroy() {
        ((KDActivity) store.m_Activity).onResultListeners.remove(this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // request code of the in-app purchase activity
        if (requestCode == 4684978) {
            // Each missing layer of the result (intent, extras, nested "bundle", "purchaseResult")
            // reports status 4, which ends the purchase as CANCELED.
            if (result == null) {
                reportPurchaseError(4);
                return;
            }
            Bundle bundle = result.getExtras();
            if (bundle == null) {
                reportPurchaseError(4);
                return;
            }
            bundle = bundle.getBundle("bundle");
            if (bundle == null) {
                reportPurchaseError(4);
                return;
            }
            PurchaseInAppContentResult purchaseResult = bundle.getParcelable("purchaseResult");
            if (purchaseResult == null) {
                reportPurchaseError(4);
                return;
            }
            com.verizon.vcast.apps.s response = new com.verizon.vcast.apps.s(Objects.requireNonNull(m_InAppPurchasor));
            response.b(purchaseResult.c);
            response.a(purchaseResult.b);
            response.a(purchaseResult.a);
            if (response.a().intValue() == 3) {
                // find the license issued for the purchased item and take its purchase id
                try {
                    // Only the first license whose trimmed RCID text equals m_InAppPurchasor.d is
                    // used; the loop breaks after it.
                    Iterator licenses = new com.verizon.vcast.apps.y().c(response.c()).iterator();
                    while (licenses.hasNext()) {
                        String license = (String) licenses.next();
                        int rcidStart = license.indexOf("<RCID>");
                        int rcidEnd = license.indexOf("</RCID>");
                        // The offset of 6 skips the six characters of "<RCID>".
                        if (rcidStart == -1 || rcidEnd == -1
                                || !license.substring(rcidStart + 6, rcidEnd).trim().equals(m_InAppPurchasor.d)) {
                            continue;
                        }
                        response.b(license);
                        // If response.b() is still null, the text between the PurchaseId tags goes
                        // to response.a; 12 is the length of "<PurchaseId>".
                        if (response.b() == null) {
                            int purchaseIdStart = license.indexOf("<PurchaseId>");
                            int purchaseIdEnd = license.indexOf("</PurchaseId>");
                            if (purchaseIdStart != -1 && purchaseIdEnd != -1) {
                                response.a(license.substring(purchaseIdStart + 12, purchaseIdEnd));
                            }
                        }
                        break;
                    }
                } catch (Exception e) {
                    // Parsing errors are logged, and the response is still reported below.
                    Log.e(NAME, "Cannot get specific in app license and populate purchase id.", e);
                }
            }
            onPurchaseResult(response);
        }
    }

    protected void onPurchaseResult(com.verizon.vcast.apps.s response) {
        bx state;
        // The product id comes from m_InAppPurchasor.d, not from the response.
        String targetProductId = m_InAppPurchasor.d;
        if (response.a() == 3) {
            state = bx.PURCHASED;
        } else {
            state = bx.CANCELED;
        }
        onPurchaseStateChange(state, targetProductId);
    }

    protected void onPurchaseStateChange(bx state, String productId) {
        // Native code returns whether delivery worked; only PURCHASED outcomes show a message or
        // log an error.
        boolean success = KDNativeStore.kdStoreEndPurchase(store.m_NativeHandle, productId, state.ordinal());
        if (state == bx.PURCHASED) {
            if (success) {
                store.showMessage(cc.a("STORE_PURCHASE_COMPLETE"));
            } else {
                Log.e(NAME, "[store] can't deliver product: " + productId);
            }
        }
    }

    protected void postRequest(Runnable run) {
        // While the map is null, requests queue and only the first starts the product task; once
        // the map exists they run at once.
        if (m_Products == null) {
            boolean pendingRequest = m_PendingRequests.isEmpty();
            m_PendingRequests.add(run);
            if (pendingRequest) {
                m_RequestProductsTask.execute(new Object[0]);
            }
        } else {
            run.run();
        }
    }

    public void restorePurchases() {
        postRequest(new VerizonRestoreRequest(this));
    }
}
