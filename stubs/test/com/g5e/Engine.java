// Stand-in for the native game engine (a C/C++ library that can't be had here): Robolectric shadows of
// the project's native methods. Each records what the engine received in RECEIVED, prints it, and
// answers as a plain engine: a purchase is delivered; a link is left to the web view unless it is in TAKEN_LINKS.
package com.g5e;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

public class Engine {
	public static final List<String> RECEIVED = new ArrayList<String>();
	public static final Set<String> TAKEN_LINKS = new HashSet<String>();

	static void receive(String call) {
		System.out.println("[engine] " + call);
		RECEIVED.add(call);
	}

	@Implements(KDActivity.class)
	public static class Activity extends ShadowActivity {
		@Implementation
		protected static void kdHandleActivityCreate(KDActivity activity) {
			receive("kdHandleActivityCreate " + activity.getClass().getSimpleName());
		}
	}

	@Implements(KDNativeStore.class)
	public static class Store {
		@Implementation
		protected static boolean kdStoreEndPurchase(long handle, String productId, int state) {
			receive("kdStoreEndPurchase " + handle + " " + productId + " " + bx.values()[state]);
			return true;
		}
	}

	@Implements(KDNativeWebWindow.class)
	public static class WebWindow extends ShadowWebView {
		@Implementation
		protected static void kdHandlePageStarted(long handle) {
			receive("kdHandlePageStarted " + handle);
		}

		@Implementation
		protected static void kdHandlePageFinished(long handle) {
			receive("kdHandlePageFinished " + handle);
		}

		@Implementation
		protected static void kdHandleReceivedError(long handle) {
			receive("kdHandleReceivedError " + handle);
		}

		@Implementation
		protected static boolean kdHandleUrlLoad(long handle, String url) {
			receive("kdHandleUrlLoad " + handle + " " + url);
			return TAKEN_LINKS.contains(url);
		}
	}

	@Implements(KDNativeVideoWindow.class)
	public static class VideoWindow extends ShadowVideoView {
		@Implementation
		protected static void kdHandleVideoCompletion(long handle) {
			receive("kdHandleVideoCompletion " + handle);
		}
	}
}
