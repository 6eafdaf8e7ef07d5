package unnamed;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

import com.nokia.mid.payment.IAPClientPaymentManager;

/** Buying extra hints through the stand-in of the phone's store. */
public class PaymentTest {
	private ElementGameCanvas game = Emulator.board();

	/** A store that takes the payment: only the tests use it. */
	static class PaidStore extends IAPClientPaymentManager {
		static void use(IAPClientPaymentManager store) {
			instance = store;
			PaymentClient.getInstance().connect();
		}

		public int purchaseProduct(String productId) {
			listener.purchaseCompleted(OK, productId);
			return OK;
		}
	}

	private static final IAPClientPaymentManager UNPAID = IAPClientPaymentManager.getIAPClientPaymentManager();

	@After
	public void unpaid() {
		PaidStore.use(UNPAID);
	}

	/** From the offers screen to the hint shop, and a press on "Get It Now!". */
	private void buy() {
		Emulator.run(() -> game.changeLayout(30));
		Emulator.idle();
		Emulator.tap(100, 325);
		Emulator.idle();
		assertEquals(40, game.getLayout());
		assertEquals(3, game.savedItems.size());
		Emulator.tap(160, 345);
	}

	@Test
	public void anUnpaidPurchaseGivesNothing() {
		int hints = game.extraHints;
		buy();
		assertTrue(game.purchasePending);
		Emulator.await("the store answers", () -> !game.purchasePending);
		assertEquals(hints, game.extraHints);
		assertEquals(40, game.getLayout());
	}

	@Test
	public void aPaidPurchaseGivesTheProductsHintsAndReturnsToTheOffers() {
		PaidStore.use(new PaidStore());
		int hints = game.extraHints;
		buy();
		assertFalse(game.purchasePending);
		assertEquals(hints + 100, game.extraHints);
		Emulator.idle();
		assertEquals(30, game.getLayout());
	}
}
