// Stand-in for Samsung's in-app purchase library (a billing service that can't be had here).
package com.samsungapps.plasma;

public class PurchasedItemInformation {
	final String itemId;

	PurchasedItemInformation(String itemId) {
		this.itemId = itemId;
	}

	public String getItemId() {
		return itemId;
	}
}
