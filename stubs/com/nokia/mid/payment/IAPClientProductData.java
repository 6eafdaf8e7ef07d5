/*
 * Stand-in for the phone's in-app payment API (a billing service, not rebuilt): a product as the
 * store describes it.
 */
package com.nokia.mid.payment;

public class IAPClientProductData {
	private final String id, price, description;

	IAPClientProductData(String id, String price, String description) {
		this.id = id;
		this.price = price;
		this.description = description;
	}

	public String getProductId() {
		return id;
	}

	public String getPrice() {
		return price;
	}

	public String getShortDescription() {
		return description;
	}
}
