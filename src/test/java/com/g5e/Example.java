/*
 * Runs the main flows once under Robolectric. It launches KDActivity, shows an HTML page in a web
 * window, buys a managed item through SamsungStore, and plays a video to its end. Nothing is
 * asserted; the Engine shadows print each native call they receive.
 */
package com.g5e;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.samsungapps.plasma.ItemInformation;
import com.samsungapps.plasma.Plasma;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start: launches KDActivity, then does the engine's part; the engine stand-in prints what it receives. */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void start() throws Exception {
		KDActivity activity = Robolectric.buildActivity(KDActivity.class).setup().get();
		KDNativeWebWindow web = new KDNativeWebWindow(activity, 1);
		shadowOf(web).performSuccessfulPageLoadClientCallbacks();
		web.openHtml("<h1>Hello from the engine</h1>");

		// Item 1000 isn't in Plasma.PAID, so Plasma answers status 100 and StoreTest expects such
		// a purchase to end CANCELED.
		Plasma.CATALOGUE.add(new ItemInformation("1000", "\"id\":\".gold\",\"managed\":true"));
		new KDNativeStore(activity, 2, SamsungStore.NAME, "{\"ITEM_GROUP_ID\":\"100000000001\"}")
				.beginPurchase(activity.getPackageName() + ".gold");

		KDNativeVideoWindow video = new KDNativeVideoWindow(activity, 3, "intro.mp4");
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		// Runs the posted main-looper work, such as Plasma's answer, before the test ends.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
