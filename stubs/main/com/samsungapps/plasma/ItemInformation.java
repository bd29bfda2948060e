// Stand-in for Samsung's in-app purchase library (a billing service that can't be had here).
package com.samsungapps.plasma;

/** An item on sale; reserved1 holds the product's JSON members without braces. */
public class ItemInformation {
	final String itemId;
	final String reserved1;

	public ItemInformation(String itemId, String reserved1) {
		this.itemId = itemId;
		this.reserved1 = reserved1;
	}

	public String getItemId() {
		return itemId;
	}

	public String getReserved1() {
		return reserved1;
	}
}
