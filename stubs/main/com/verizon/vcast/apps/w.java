// Stand-in for Verizon's in-app purchase library (a billing service that can't be had here).
package com.verizon.vcast.apps;

import android.content.Context;

/** The licence check. */
public class w {
	public w(Context context) {
	}

	public x a(String keyword, String itemId) {
		return new x(m.PAID.contains(itemId) ? 0 : 1);
	}
}
