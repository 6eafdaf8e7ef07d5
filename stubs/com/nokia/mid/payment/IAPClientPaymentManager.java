/*
 * Stand-in for the phone's in-app payment API (a billing service, not rebuilt). It knows the
 * store's products below and answers every purchase unpaid, a moment later, on its own thread,
 * as a store would. It is on the class path when the game runs or is tested here, never in the
 * game's jar.
 */
package com.nokia.mid.payment;

public class IAPClientPaymentManager {
	public static final int OK = 0;
	public static final int PRODUCT_NOT_FOUND = -1;
	public static final int PURCHASE_NOT_PAID = -2;

	/** The store's products: id, price label, description. */
	private static final String[][] PRODUCTS = {
			{ "hints_10", "$0.99", "10 extra hints to use whenever you like." },
			{ "hints_30", "$1.99", "30 extra hints: enough for a whole episode." },
			{ "hints_100", "$4.99", "100 extra hints: never wait for a recharge again." },
	};

	/** The manager getIAPClientPaymentManager hands out. */
	protected static IAPClientPaymentManager instance = new IAPClientPaymentManager();

	protected IAPClientPaymentListener listener;

	public static IAPClientPaymentManager getIAPClientPaymentManager() {
		return instance;
	}

	public void setIAPClientPaymentListener(IAPClientPaymentListener listener) {
		this.listener = listener;
	}

	/** Answers at once through productDataReceived. */
	public int getProductData(String productId) {
		for (int i = 0; i < PRODUCTS.length; i++) {
			if (PRODUCTS[i][0].equals(productId)) {
				listener.productDataReceived(OK, new IAPClientProductData(PRODUCTS[i][0], PRODUCTS[i][1], PRODUCTS[i][2]));
				return OK;
			}
		}
		listener.productDataReceived(PRODUCT_NOT_FOUND, null);
		return PRODUCT_NOT_FOUND;
	}

	/** Takes the request; the answer, unpaid, comes through purchaseCompleted a second later. */
	public int purchaseProduct(final String productId) {
		new Thread() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}
				listener.purchaseCompleted(PURCHASE_NOT_PAID, productId);
			}
		}.start();
		return OK;
	}
}
