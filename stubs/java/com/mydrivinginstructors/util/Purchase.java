// Stand-in for the in-app billing helper's Purchase (sample code not served by any registry).
// A bought product. The stand-in answers unpaid, so it never hands one out.
package com.mydrivinginstructors.util;

public class Purchase {
	private final String sku;
	private final String orderId;
	private final String developerPayload;

	public Purchase(String sku, String orderId, String developerPayload) {
		this.sku = sku;
		this.orderId = orderId;
		this.developerPayload = developerPayload;
	}

	public String getSku() {
		return sku;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}
}
