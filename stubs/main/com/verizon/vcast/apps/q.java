// Stand-in for Verizon's in-app purchase library (a billing service that can't be had here).
package com.verizon.vcast.apps;

/** An item on sale, with its offers. */
public class q {
	final String id;
	final String name;
	final r[] offers;

	public q(String id, String name, r... offers) {
		this.id = id;
		this.name = name;
		this.offers = offers;
	}

	public String a() {
		return id;
	}

	public String b() {
		return name;
	}
}
