/*
 * Checks both window types under Robolectric. Posted calls reach the WebView only after idle().
 * The web window's client toggles the loading indicator, records the page URL and reports start,
 * finish and errors. Links go to the engine or to other apps. A video reports its end whether it
 * finishes or is stopped. Each window's calls carry its own handle in RECEIVED, so one window's
 * calls can be told from another's.
 */
package com.g5e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebViewClient;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WindowTest {
	KDActivity activity;
	KDNativeWebWindow window;
	WebViewClient client;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(KDActivity.class).setup().get();
		// Cleared after the launch, so only the windows' calls are counted.
		Engine.RECEIVED.clear();
		window = new KDNativeWebWindow(activity, 3);
		// The client that the constructor installed; the tests call its callbacks directly, in the
		// WebView's place.
		client = shadowOf(window).getWebViewClient();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loadingAUrlShowsTheIndicatorAndTellsTheEngine() {
		// openUrl only posts the load, and idle() runs it; the indicator is expected to be visible
		// before any client callback.
		window.openUrl("http://localhost/page");
		idle();
		assertEquals("http://localhost/page", shadowOf(window).getLastLoadedUrl());
		assertEquals(View.VISIBLE, window.m_LoadingIndicator.getVisibility());
		// Started and then finished: the indicator is hidden again and getPageUrl returns the
		// finished page.
		client.onPageStarted(window, "http://localhost/page", null);
		client.onPageFinished(window, "http://localhost/page");
		assertEquals(View.INVISIBLE, window.m_LoadingIndicator.getVisibility());
		assertEquals("http://localhost/page", window.getPageUrl());

		window.openUrl("http://localhost/missing");
		idle();
		// An error also hides the indicator. Only one started/finished pair is expected, because
		// the second load's callbacks are never called here.
		client.onReceivedError(window, WebViewClient.ERROR_HOST_LOOKUP, "not found", "http://localhost/missing");
		assertEquals(View.INVISIBLE, window.m_LoadingIndicator.getVisibility());
		assertEquals(List.of("kdHandlePageStarted 3", "kdHandlePageFinished 3", "kdHandleReceivedError 3"),
				Engine.RECEIVED);
	}

	@Test
	public void loadingHtmlShowsTheEnginesPage() {
		// The é checks that non-ASCII text survives the UTF-8 and Base64 step, and the & checks
		// that the text isn't escaped.
		window.openHtml("<p>Caf\u00e9 & more</p>");
		idle();
		ShadowWebView.LoadData data = shadowOf(window).getLastLoadData();
		assertEquals("<p>Caf\u00e9 & more</p>", new String(Base64.decode(data.data, Base64.DEFAULT),
				StandardCharsets.UTF_8));
	}

	@Test
	public void backForwardAndClose() {
		// Two history pages, so that back and forward each have a page to move to.
		shadowOf(window).pushEntryToHistory("http://localhost/1");
		shadowOf(window).pushEntryToHistory("http://localhost/2");
		window.back();
		window.forward();
		// close is posted after back and forward and runs after them; both the indicator and the
		// web view leave the container.
		window.close();
		idle();
		assertEquals(1, shadowOf(window).getGoBackInvocations());
		assertEquals(1, shadowOf(window).getGoForwardInvocations());
		assertEquals(0, activity.m_Container.getChildCount());
	}

	@Test
	public void linksGoToTheEngineOrToOtherApps() {
		Engine.TAKEN_LINKS.add("game://shop");
		assertTrue(client.shouldOverrideUrlLoading(window, "game://shop"));
		assertFalse(client.shouldOverrideUrlLoading(window, "http://localhost/next"));

		// With activity checks off, the vnd.youtube intent itself is started.
		assertTrue(client.shouldOverrideUrlLoading(window, "vnd.youtube:abc"));
		assertEquals("vnd.youtube:abc", shadowOf(activity).getNextStartedActivity().getDataString());

		// With checks on and only a browser registered for the watch page, the vnd.youtube intent
		// has no handler, and the client is expected to start the http page instead.
		shadowOf(activity.getApplication()).checkActivities(true);
		Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.youtube.com/watch?v=abc"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(page, browser);
		assertTrue(client.shouldOverrideUrlLoading(window, "vnd.youtube:abc"));
		assertEquals(page.getData(), shadowOf(activity).getNextStartedActivity().getData());
		// Two, one for each link offered through kdHandleUrlLoad; vnd.youtube links never reach
		// the engine.
		assertEquals(2, Engine.RECEIVED.size());
	}

	@Test
	public void videoTellsTheEngineWhenItEndsOrIsStopped() {
		KDNativeVideoWindow video = new KDNativeVideoWindow(activity, 5, "/sdcard/intro.mp4");
		// The test runs on the main thread, so the constructor's runOnUiThread block adds the view
		// and starts playback at once.
		assertEquals("/sdcard/intro.mp4", shadowOf(video).getVideoPath());
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
		// Completion removes the view at once, with no idle() needed.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertNull(video.getParent());

		KDNativeVideoWindow stopped = new KDNativeVideoWindow(activity, 6, "http://localhost/intro.mp4");
		// stop() only posts its task; after idle() the video is expected to be STOP, detached and
		// reported under handle 6.
		stopped.stop();
		idle();
		assertEquals(ShadowVideoView.STOP, shadowOf(stopped).getCurrentVideoState());
		assertNull(stopped.getParent());
		assertEquals(List.of("kdHandleVideoCompletion 5", "kdHandleVideoCompletion 6"), Engine.RECEIVED);
	}
}
