/*
 * Shows web content over the game in the activity's container, with a centred, indeterminate
 * progress bar that starts invisible. The constructor adds views, so it has to run on the UI
 * thread. The open, navigation and close methods only post runnables to the view's queue, so the
 * engine's thread can call them. WebWindowClient gets the page events; WindowTest expects it to
 * toggle the indicator, record the page URL and call the kdHandle natives.
 */
package com.g5e;

import android.app.Activity;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.nio.charset.StandardCharsets;

/** A web view over the game: the engine creates it on the UI thread, then calls it from its own thread. */
public class KDNativeWebWindow extends WebView {
	final long m_NativeHandle;
	final View m_LoadingIndicator;
	/**
	 * Read under this object's lock by getPageUrl; null until something sets it.
	 */
	String m_PageUrl;

	public KDNativeWebWindow(Activity activity, long nativeHandle) {
		super(activity);
		m_NativeHandle = nativeHandle;
		ProgressBar indicator = new ProgressBar(activity);
		indicator.setIndeterminate(true);
		indicator.setVisibility(View.INVISIBLE);
		m_LoadingIndicator = indicator;
		setWebViewClient(new WebWindowClient(this));
		FrameLayout container = ((KDActivity) activity).m_Container;
		container.addView(this);
		// Added after the web view, so the indicator draws above it.
		container.addView(m_LoadingIndicator, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void openUrl(String url) {
		post(new LoadUrlRunnable(this, url));
	}

	public void openHtml(String html) {
		// The HTML is turned into UTF-8 bytes and then into Base64 with no line breaks, so text
		// such as "Café" arrives unchanged.
		post(new LoadHtmlRunnable(this, Base64.encodeToString(
				html.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
	}

	public void back() {
		post(new GoBackRunnable(this));
	}

	public void forward() {
		post(new GoForwardRunnable(this));
	}

	public synchronized String getPageUrl() {
		return m_PageUrl;
	}

	public void close() {
		// Runs on the UI thread: it removes the indicator and the web view from their parent and
		// then destroys the web view, leaving the container empty.
		post(() -> {
			FrameLayout container = (FrameLayout) getParent();
			container.removeView(m_LoadingIndicator);
			container.removeView(this);
			destroy();
		});
	}

	static native void kdHandlePageStarted(long nativeHandle);

	static native void kdHandlePageFinished(long nativeHandle);

	static native void kdHandleReceivedError(long nativeHandle);

	/**
	 * WindowTest expects a true answer to mean the engine takes the link and the web view doesn't
	 * load it.
	 */
	static native boolean kdHandleUrlLoad(long nativeHandle, String url);
}
