// Stand-in for Verizon's in-app purchase library (a billing service that can't be had here).
package com.verizon.vcast.apps;

/** The items on sale and the status of that query. */
public class p {
	final int status;
	final q[] items;

	p(int status, q[] items) {
		this.status = status;
		this.items = items;
	}

	public int a() {
		return status;
	}

	public q[] b() {
		return items;
	}
}
