/*
 * Checks that launching KDActivity calls kdHandleActivityCreate once with that activity, and that
 * m_Container is the first child of the content view. It also checks that onActivityResult passes
 * its codes to every listener, in registration order.
 */
package com.g5e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launchHandsTheActivityToTheEngineAndPassesResultsOn() {
		// RECEIVED is static, so it is cleared first; otherwise calls from earlier tests would
		// break the list equality.
		Engine.RECEIVED.clear();
		KDActivity activity = Robolectric.buildActivity(KDActivity.class).setup().get();
		assertEquals(List.of("kdHandleActivityCreate KDActivity"), Engine.RECEIVED);
		assertSame(activity.m_Container, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

		List<Integer> results = new ArrayList<Integer>();
		activity.onResultListeners.add((requestCode, resultCode, data) -> results.add(requestCode));
		activity.onResultListeners.add((requestCode, resultCode, data) -> results.add(resultCode));
		// Expect [12, 34]: the first listener records the request code and the second the result
		// code.
		activity.onActivityResult(12, 34, new Intent());
		assertEquals(List.of(12, 34), results);
	}
}
