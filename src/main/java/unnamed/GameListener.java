package unnamed;

/**
 * Receives the outcome of a purchase made through PaymentClient.
 */
public interface GameListener {
	void onPurchaseSuccess(String id);

	void onPurchaseError();
}
