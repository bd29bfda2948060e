// Stand-in for Verizon's in-app purchase library (a billing service that can't be had here).
package com.verizon.vcast.apps;

/** A licence check's result: 0 when the item is licensed. */
public class x {
	public Integer a;

	x(int status) {
		a = status;
	}

	public String a() {
		return a == 0 ? "licensed" : "no licence";
	}
}
