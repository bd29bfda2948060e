/*
 * Connects the engine to one store backend, chosen by name when the object is built. Malformed
 * config text throws JSONException, and an unknown name throws IllegalArgumentException. Purchase,
 * restore and destroy are posted to the UI thread and return at once. beginUnlockPurchase instead
 * runs on the caller's thread and returns the backend's answer. Outcomes reach the engine through
 * kdStoreEndPurchase, keyed by m_NativeHandle, with a bx ordinal as the state.
 */
package com.g5e;

import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/** The store that the engine opens by name; the engine calls it from its own thread. */
public class KDNativeStore {
	final Activity m_Activity;
	final long m_NativeHandle;
	final JSONObject m_Config;
	final ai m_Store;

	public KDNativeStore(Activity activity, long nativeHandle, String name,
			String config) throws JSONException {
		m_Activity = activity;
		m_NativeHandle = nativeHandle;
		m_Config = new JSONObject(config);
		if (SamsungStore.NAME.equals(name)) {
			m_Store = new SamsungStore(this);
		} else if (VerizonStore.NAME.equals(name)) {
			m_Store = new VerizonStore(this);
		} else if (VodafoneStore.NAME.equals(name)) {
			m_Store = new VodafoneStore(this);
		} else {
			throw new IllegalArgumentException("unknown store: " + name);
		}
	}

	public void beginPurchase(final String productId) {
		m_Activity.runOnUiThread(() -> m_Store.beginPurchase(productId));
	}

	/** Runs on the engine's thread: the engine waits for the answer. */
	public boolean beginUnlockPurchase(String productId, boolean isUnlocked) {
		return m_Store.beginUnlockPurchase(productId, isUnlocked);
	}

	public void restorePurchases() {
		m_Activity.runOnUiThread(m_Store::restorePurchases);
	}

	public void destroy() {
		m_Activity.runOnUiThread(m_Store::destroy);
	}

	/**
	 * Toasts have to be made on the UI thread, so this can be called from any thread.
	 */
	void showMessage(final String text) {
		m_Activity.runOnUiThread(() -> Toast.makeText(m_Activity, text, Toast.LENGTH_LONG).show());
	}

	static native boolean kdStoreEndPurchase(long nativeHandle, String productId, int state);
}
