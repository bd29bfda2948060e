// Stand-in for Verizon's in-app purchase library (a billing service that can't be had here).
package com.verizon.vcast.apps;

/** An item's offers and the status of that query. */
public class o {
	final int status;
	final r[] offers;

	o(int status, r[] offers) {
		this.status = status;
		this.offers = offers;
	}

	public int a() {
		return status;
	}

	public r[] b() {
		return offers;
	}
}
