/*
 * Stand-in for the phone's in-app payment API (a billing service, not rebuilt): just the members
 * the game's PaymentClient uses. See IAPClientPaymentManager.
 */
package com.nokia.mid.payment;

public interface IAPClientPaymentListener {
	/** Answer to getProductData: status OK and the product, or an error status and null. */
	void productDataReceived(int status, IAPClientProductData data);

	/** Answer to purchaseProduct: status OK when paid, an error status otherwise. */
	void purchaseCompleted(int status, String productId);
}
