/*
 * Forwards WebView page events for a native web window to native code, keeping the loading
 * indicator and the stored page URL in step.
 */
package com.g5e;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebWindowClient extends WebViewClient {
	final KDNativeWebWindow window;

	WebWindowClient(KDNativeWebWindow nativeWebWindow) {
		this.window = nativeWebWindow;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (window.m_LoadingIndicator != null) {
			window.m_LoadingIndicator.setVisibility(View.INVISIBLE);
		}
		// The page URL is written while holding the window's monitor.
		synchronized (window) {
			window.m_PageUrl = url;
		}
		KDNativeWebWindow.kdHandlePageFinished(window.m_NativeHandle);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap bitmap) {
		if (window.m_LoadingIndicator != null) {
			window.m_LoadingIndicator.setVisibility(View.VISIBLE);
		}
		synchronized (window) {
			window.m_PageUrl = url;
		}
		KDNativeWebWindow.kdHandlePageStarted(window.m_NativeHandle);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String url) {
		if (window.m_LoadingIndicator != null) {
			window.m_LoadingIndicator.setVisibility(View.INVISIBLE);
		}
		KDNativeWebWindow.kdHandleReceivedError(window.m_NativeHandle);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// vnd. URLs are first handed to another app via ACTION_VIEW; if a vnd.youtube launch
		// fails, it retries with the mobile YouTube watch page, e.g. vnd.youtube:abc gives
		// watch?v=abc.
		if (url.startsWith("vnd.")) {
			Uri uri = Uri.parse(url);
			while (uri != null) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					window.getContext().startActivity(intent);
					return true;
				} catch (Exception ex) {
					ex.printStackTrace();
					if (uri.getScheme().equals("vnd.youtube")) {
						uri = Uri
								.parse("http://m.youtube.com/watch?v="
										+ uri.getSchemeSpecificPart());
					} else {
						// Any other failure, including the retried web URL, ends the loop.
						uri = null;
					}
				}
			}
		}
		// Unless an app was launched, native code decides whether the WebView skips this load.
		return KDNativeWebWindow
				.kdHandleUrlLoad(window.m_NativeHandle, url);
	}
}
