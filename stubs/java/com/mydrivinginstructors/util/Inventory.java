// Stand-in for the in-app billing helper's Inventory (sample code not served by any registry).
// The listed products, as an inventory query returns them; it holds no purchase, as the stand-in answers unpaid.
package com.mydrivinginstructors.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	private final Map<String, SkuDetails> skuMap = new HashMap<String, SkuDetails>();

	Inventory() {
	}

	public SkuDetails getSkuDetails(String sku) {
		return skuMap.get(sku);
	}

	public Purchase getPurchase(String sku) {
		return null;
	}

	void addSkuDetails(SkuDetails details) {
		skuMap.put(details.getSku(), details);
	}
}
