// Stand-in for the in-app billing helper's SkuDetails (sample code not served by any registry).
// A product's listing; the app reads only its price.
package com.mydrivinginstructors.util;

public class SkuDetails {
	private final String sku;
	private final String price;

	SkuDetails(String sku, String price) {
		this.sku = sku;
		this.price = price;
	}

	public String getSku() {
		return sku;
	}

	public String getPrice() {
		return price;
	}
}
