/*
 * Drives KDNativeStore with each backend against the Plasma and m libraries. Each test fills their
 * static catalogues and PAID sets, then checks the kdStoreEndPurchase calls that the Engine shadow
 * records and the latest toast. Unpaid purchases end CANCELED and paid ones PURCHASED. A restore
 * reports only items already paid. beginUnlockPurchase succeeds only when the package name ends in
 * the store's suffix.
 */
package com.g5e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.samsungapps.plasma.ItemInformation;
import com.samsungapps.plasma.Plasma;
import com.verizon.vcast.apps.m;
import com.verizon.vcast.apps.q;
import com.verizon.vcast.apps.r;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	/**
	 * KDNativeStore parses every config as JSON, so this text is reused as valid config for every
	 * store in the unlock test.
	 */
	static final String SAMSUNG_CONFIG = "{\"ITEM_GROUP_ID\":\"100000000001\"}";
	static final String COMPLETE = "Thank you, your purchase is complete.";
	static final String UNABLE = "Unable to make the purchase now. Please try again later.";

	/** A store build of the game: the package name ends in the store's suffix. */
	public static class StoreBuild extends KDActivity {
		/**
		 * Static so that the instance Robolectric builds in launch reads it; set it before each
		 * launch.
		 */
		static String suffix;

		@Override
		public String getPackageName() {
			// For example, the suffix ".vdfn.full" gives com.g5e.game.vdfn.full.
			return "com.g5e.game" + suffix;
		}
	}

	KDActivity activity;

	@Before
	public void setUp() {
		// The library catalogues and PAID sets are static, so each test clears them to start
		// empty.
		Plasma.CATALOGUE.clear();
		Plasma.PAID.clear();
		m.CATALOGUE.clear();
		m.PAID.clear();
		activity = launch(KDActivity.class);
	}

	static KDActivity launch(Class<? extends KDActivity> type) {
		KDActivity launched = Robolectric.buildActivity(type).setup().get();
		// Cleared after setup, so the launch's kdHandleActivityCreate call never appears in a
		// test's expected list.
		Engine.RECEIVED.clear();
		return launched;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	KDNativeStore samsung() throws Exception {
		// Item 1000's JSON members mark it managed and item 1001's don't; the restore test expects
		// only the managed item to be delivered.
		Plasma.CATALOGUE.add(new ItemInformation("1000", "\"id\":\".gold\",\"managed\":true"));
		Plasma.CATALOGUE.add(new ItemInformation("1001", "\"id\":\".coins\""));
		return new KDNativeStore(activity, 7, SamsungStore.NAME, SAMSUNG_CONFIG);
	}

	KDNativeStore verizon() throws Exception {
		// Makes AsyncTask work run at once on the thread that submits it, so any background step
		// the backend starts finishes inside the test.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Each item has one ONE_TIME offer, which m.a(keyword, itemId) returns with status 8.
		m.CATALOGUE.add(new q("gold", "Gold", new r("gold-1", "ONE_TIME", 0.99, "Gold bars", "USD")));
		m.CATALOGUE.add(new q("coins", "Coins", new r("coins-1", "ONE_TIME", 1.99, "Coins", "USD")));
		return new KDNativeStore(activity, 8, VerizonStore.NAME, "{}");
	}

	@Test
	public void samsungPurchase() throws Exception {
		KDNativeStore store = samsung();
		// The test runs on the main thread, so runOnUiThread runs at once; only Plasma's posted
		// answer waits for idle(), and while unpaid it is status 100, which ends CANCELED.
		store.beginPurchase("com.g5e.game.gold");
		idle();
		// Once 1000 is paid, Plasma answers status 0, so the second purchase is expected to end
		// PURCHASED and show COMPLETE.
		Plasma.PAID.add("1000");
		store.beginPurchase("com.g5e.game.gold");
		idle();
		assertEquals(List.of("kdStoreEndPurchase 7 com.g5e.game.gold CANCELED",
				"kdStoreEndPurchase 7 com.g5e.game.gold PURCHASED"), Engine.RECEIVED);
		assertEquals(COMPLETE, ShadowToast.getTextOfLatestToast());

		// No catalogue item has the .silver id; the UNABLE toast is expected without idle(), and
		// the engine gets nothing, so RECEIVED stays at two.
		store.beginPurchase("com.g5e.game.silver");
		assertEquals(UNABLE, ShadowToast.getTextOfLatestToast());
		assertEquals(2, Engine.RECEIVED.size());
	}

	@Test
	public void samsungRestoreDeliversManagedItemsBoughtEarlier() throws Exception {
		// Both items are paid, but only the managed gold item is expected to be restored.
		Plasma.PAID.add("1000");
		Plasma.PAID.add("1001");
		samsung().restorePurchases();
		idle();
		assertEquals(List.of("kdStoreEndPurchase 7 com.g5e.game.gold PURCHASED"), Engine.RECEIVED);
	}

	@Test
	public void verizonPurchaseGoesThroughThePurchaseScreen() throws Exception {
		KDNativeStore store = verizon();
		store.beginPurchase("coins");
		idle();
		// The latest dialog is expected to be dismissed by the time the purchase screen is
		// started.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		// While coins is unpaid, m.screen returns no data, and the purchase is expected to end
		// CANCELED.
		shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, m.screen(request));

		// Once coins is paid, m.screen returns a bundle with a PurchaseInAppContentResult of
		// status 3 and a licence, and the purchase is expected to end PURCHASED.
		m.PAID.add("coins");
		store.beginPurchase("coins");
		request = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, m.screen(request));
		assertEquals(List.of("kdStoreEndPurchase 8 coins CANCELED", "kdStoreEndPurchase 8 coins PURCHASED"),
				Engine.RECEIVED);
		assertEquals(COMPLETE, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void verizonRestoreDeliversLicensedItems() throws Exception {
		// The licence check w answers 0 only for ids in m.PAID, so only gold is expected on
		// restore.
		m.PAID.add("gold");
		verizon().restorePurchases();
		idle();
		assertEquals(List.of("kdStoreEndPurchase 8 gold PURCHASED"), Engine.RECEIVED);
	}

	@Test
	public void unlockOnlyInFullStoreBuilds() throws Exception {
		// Each row pairs a package suffix with a store name.
		String[][] builds = { { ".smsn.full", SamsungStore.NAME }, { ".vrzn.full", VerizonStore.NAME },
				{ ".vdfn.full", VodafoneStore.NAME } };
		for (String[] build : builds) {
			// The default package has no store suffix, so the unlock is refused.
			assertFalse(new KDNativeStore(activity, 9, build[1], SAMSUNG_CONFIG).beginUnlockPurchase("full", false));
			StoreBuild.suffix = build[0];
			KDActivity storeBuild = launch(StoreBuild.class);
			// In the matching full build, the unlock returns true and reports "full" as PURCHASED
			// under handle 9.
			assertTrue(new KDNativeStore(storeBuild, 9, build[1], SAMSUNG_CONFIG).beginUnlockPurchase("full", false));
			assertEquals(List.of("kdStoreEndPurchase 9 full PURCHASED"), Engine.RECEIVED);
		}

		// A .vdfn build without .full: the unlock returns true but opens the market page of the
		// .full package, and reports nothing to the engine.
		StoreBuild.suffix = ".vdfn";
		KDActivity lite = launch(StoreBuild.class);
		assertTrue(new KDNativeStore(lite, 9, VodafoneStore.NAME, "{}").beginUnlockPurchase("full", false));
		assertEquals("market://details?id=com.g5e.game.vdfn.full",
				shadowOf(lite).getNextStartedActivity().getDataString());
		assertEquals(List.of(), Engine.RECEIVED);
	}
}
