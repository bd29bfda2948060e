/*
 * Runnable that shows the window's loading indicator, if present, then loads base64-encoded HTML;
 * WebWindowClient hides the indicator when the page finishes or fails.
 */
package com.g5e;

import android.view.View;

class LoadHtmlRunnable implements Runnable {
	final KDNativeWebWindow window;
	final String htmlData;

	LoadHtmlRunnable(KDNativeWebWindow nativeWebWindow, String html) {
		this.window = nativeWebWindow;
		this.htmlData = html;
	}

	public void run() {
		if (window.m_LoadingIndicator != null) {
			window.m_LoadingIndicator.setVisibility(View.VISIBLE);
		}
		window.loadData(htmlData, "text/html", "base64");
	}
}
