/*
 * Holds one store item with the id the game uses and a managed flag, both read from JSON in the
 * item's reserved field; owner stores track managed items already bought through isPurchased.
 */
package com.g5e;

import com.samsungapps.plasma.ItemInformation;

import org.json.JSONException;
import org.json.JSONObject;

final class SamsungProduct {

	final SamsungStore owner;
	final String id;
	final String itemId;
	final boolean isManaged;
	boolean isPurchased;

	SamsungProduct(SamsungStore owner, ItemInformation itemInfo)
			throws JSONException {
		this.owner = owner;
		itemId = itemInfo.getItemId();

		// Braces wrap the bare JSON members from the reserved field; a missing id or bad JSON
		// throws JSONException.
		JSONObject extras = new JSONObject("{" + itemInfo.getReserved1() + "}");
		// A leading dot makes the id relative to the package: package a.b with id .gems gives
		// a.b.gems.
		id = (extras.getString("id").startsWith(".") ? this.owner.store.m_Activity
				.getPackageName() : "") + extras.getString("id");
		isManaged = extras.has("managed") && extras.getBoolean("managed");
	}

	public boolean equals(ItemInformation itemInfo) {
		return itemId.equals(itemInfo.getItemId());
	}

	@Override
	public String toString() {
		return "Product [id=" + id + ", itemId=" + itemId + ", isManaged="
				+ isManaged + "]";
	}
}// class SamsungProduct
