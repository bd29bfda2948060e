/*
 * Hosts the native game. Creation sets a full-screen FrameLayout as the content view, records the
 * application context in cc, loads the game library and hands the activity to the engine. Activity
 * results are then passed to each d listener, in the order they were registered.
 */
package com.g5e;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class KDActivity extends Activity {
	final List<d> onResultListeners = new ArrayList<d>();
	/** The full-screen container that the game's windows show in. */
	FrameLayout m_Container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_Container = new FrameLayout(this);
		setContentView(m_Container);
		cc.a(getApplicationContext());
		// Must come before kdHandleActivityCreate: calling a native method whose library isn't
		// loaded throws UnsatisfiedLinkError.
		System.loadLibrary("game");
		kdHandleActivityCreate(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Loops over a copy, so a listener may add or remove listeners during the call without a
		// ConcurrentModificationException.
		for (d listener : new ArrayList<d>(onResultListeners)) {
			listener.onActivityResult(requestCode, resultCode, data);
		}
	}

	static native void kdHandleActivityCreate(KDActivity activity);
}
