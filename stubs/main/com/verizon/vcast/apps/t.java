// Stand-in for Verizon's in-app purchase library (a billing service that can't be had here).
package com.verizon.vcast.apps;

import android.os.Bundle;

/** The payment info that the purchase screen shows. */
public class t {
	final Bundle values = new Bundle();

	public t(m purchasor) {
	}

	public void a(int quantity) {
		values.putInt("quantity", quantity);
	}

	public void a(String name) {
		values.putString("name", name);
	}

	public void b(String productId) {
		values.putString("productId", productId);
	}

	public void c(String offerId) {
		values.putString("offerId", offerId);
	}

	public void d(String priceType) {
		values.putString("priceType", priceType);
	}

	public void e(String description) {
		values.putString("description", description);
	}

	public void f(String currency) {
		values.putString("currency", currency);
	}

	public void a(double price) {
		values.putDouble("price", price);
	}
}
