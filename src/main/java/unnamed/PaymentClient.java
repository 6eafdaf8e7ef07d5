package unnamed;

import java.util.Vector;

import com.nokia.mid.payment.IAPClientPaymentListener;
import com.nokia.mid.payment.IAPClientPaymentManager;
import com.nokia.mid.payment.IAPClientProductData;

/**
 * The game's side of the phone's in-app payment: asks the store for the extra-hint products,
 * keeps them as offers (title the product id, body the price, kind the hints it gives, note the
 * description) and reports each purchase to the GameListener.
 */
public final class PaymentClient implements IAPClientPaymentListener {
	/** The products the game sells, and the extra hints each gives. */
	private static final String[] PRODUCTS = { "hints_10", "hints_30", "hints_100" };
	private static final int[] HINTS = { 10, 30, 100 };

	private static PaymentClient instance;
	private IAPClientPaymentManager manager;
	private GameListener listener;
	private Vector offers = new Vector();

	public static PaymentClient getInstance() {
		if (instance == null) {
			instance = new PaymentClient();
		}
		return instance;
	}

	public final void connect() {
		manager = IAPClientPaymentManager.getIAPClientPaymentManager();
		manager.setIAPClientPaymentListener(this);
		offers.removeAllElements();
		for (int i = 0; i < PRODUCTS.length; i++) {
			manager.getProductData(PRODUCTS[i]);
		}
	}

	public final void productDataReceived(int status, IAPClientProductData data) {
		if (status != IAPClientPaymentManager.OK) {
			return;
		}
		for (int i = 0; i < PRODUCTS.length; i++) {
			if (PRODUCTS[i].equals(data.getProductId())) {
				offers.addElement(new TextEntry(PRODUCTS[i], data.getPrice(), HINTS[i], 0, false, data.getShortDescription()));
			}
		}
	}

	public final TextEntry[] getOffers() {
		TextEntry[] result = new TextEntry[offers.size()];
		offers.copyInto(result);
		return result;
	}

	public final GameListener getListener() {
		return listener;
	}

	public final void setListener(GameListener listener) {
		this.listener = listener;
	}

	public final void purchase(String productId) {
		manager.purchaseProduct(productId);
	}

	/** The store answers on its own thread; the game takes the answer between two frames. */
	public final void purchaseCompleted(int status, String productId) {
		synchronized (listener) {
			if (status == IAPClientPaymentManager.OK) {
				listener.onPurchaseSuccess(productId);
			} else {
				listener.onPurchaseError();
			}
		}
	}
}
