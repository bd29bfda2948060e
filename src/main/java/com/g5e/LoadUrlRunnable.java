/*
 * Runnable that shows the window's loading indicator, if present, and starts loading the URL;
 * WebWindowClient hides the indicator again later.
 */
package com.g5e;

import android.view.View;

class LoadUrlRunnable implements Runnable {
	final KDNativeWebWindow window;
	final String url;

	LoadUrlRunnable(KDNativeWebWindow nativeWebWindow, String url) {
		this.window = nativeWebWindow;
		this.url = url;
	}

	public void run() {
		if (window.m_LoadingIndicator != null) {
			window.m_LoadingIndicator.setVisibility(View.VISIBLE);
		}
		window.loadUrl(url);
	}
}
