// Stand-in for Verizon's in-app purchase library (a billing service that can't be had here).
package com.verizon.vcast.apps;

/** An offer of an item. */
public class r {
	final String id;
	final String priceType;
	final double price;
	final String description;
	final String currency;

	public r(String id, String priceType, double price, String description, String currency) {
		this.id = id;
		this.priceType = priceType;
		this.price = price;
		this.description = description;
		this.currency = currency;
	}

	public String a() {
		return id;
	}

	public String b() {
		return priceType;
	}

	public double c() {
		return price;
	}

	public String d() {
		return description;
	}

	public String e() {
		return currency;
	}
}
