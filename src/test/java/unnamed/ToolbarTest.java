/*
 * Presses toolbar buttons by index through Emulator.toolbar and checks the layouts they lead to,
 * the hint counter and the recharge timer, whose remainingSeconds and rechargeEnd fields the tests
 * set directly through Emulator.run. The history test reads the list's private scroll offset
 * through reflection to see it settle back.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import mcf.Application;

/** The title screen, the toolbar, hints and the screens they open. */
public class ToolbarTest {
	private ElementGameCanvas game = Emulator.board();

	@Test
	public void playOnTheTitleStartsTheIntroOfANewGame() {
		// Button 6 from the board leads to layout 13, where a tap at (120, 200) goes on to 14.
		Emulator.toolbar(6);
		assertEquals(13, game.getLayout());
		Emulator.tap(120, 200);
		assertEquals(14, game.getLayout());
	}

	@Test
	public void eachToolbarButtonOpensItsScreen() {
		int[] layouts = { 1, 0, 7, 9, 23, 24 };
		// Starts at button 2: button 0 leads to the board and button 1 is the hint, tested below;
		// button 0 brings each pass back to layout 1 before the next button.
		for (int i = 2; i < layouts.length; i++) {
			Emulator.toolbar(i);
			assertEquals(layouts[i], game.getLayout());
			Emulator.toolbar(0);
			assertEquals(1, game.getLayout());
		}
	}

	@Test
	public void aHintOnTheBoardOpensTheGroupsThatMayReactAndStartsTheRecharge() {
		Emulator.toolbar(1);
		assertEquals(4, game.getLayout());
		assertEquals(1, game.toolbar.hintCount);
		// A hint puts the full Toolbar.RECHARGE in remainingSeconds.
		assertEquals(Toolbar.RECHARGE, game.toolbar.remainingSeconds);
	}

	@Test
	public void aHintElsewhereAsksWhatToCreate() {
		Emulator.toolbar(2);
		Emulator.toolbar(1);
		assertTrue(game.currentLayout instanceof ReactionPreviewScreen);
		assertEquals(1, game.toolbar.hintCount);
	}

	@Test
	public void aHintDuringTheRechargeOpensTheOffersWhereAnExtraHintEndsTheWait() {
		Emulator.toolbar(1);
		// A second hint while the recharge runs leads to layout 30 and is not counted.
		Emulator.toolbar(1);
		assertEquals(30, game.getLayout());
		assertEquals(1, game.toolbar.hintCount);

		Emulator.run(() -> game.extraHints = 1);
		// With one extra hint, the tap at (100, 175) spends it and ends the recharge.
		Emulator.tap(100, 175);
		assertEquals(0, game.extraHints);
		assertEquals(0, game.toolbar.remainingSeconds);

		Emulator.run(() -> {
			game.toolbar.remainingSeconds = 100;
			game.toolbar.rechargeEnd = System.currentTimeMillis() + 100000;
		});
		// With no extra hints left, the same tap leaves the recharge running.
		Emulator.tap(100, 175);
		assertEquals(0, game.extraHints);
		assertTrue(game.toolbar.remainingSeconds > 0);
	}

	@Test
	public void theRechargeCountsDownWithTheClock() {
		Emulator.run(() -> {
			game.toolbar.remainingSeconds = Toolbar.RECHARGE;
			// remainingSeconds reaches 0 first and rechargeEnd is cleared only on a later frame,
			// so the test waits for each in turn.
			game.toolbar.rechargeEnd = System.currentTimeMillis() + 1500;
		});
		Emulator.await("recharge ends", () -> game.toolbar.remainingSeconds == 0);
		Emulator.await("the next frame clears the hint time", () -> game.toolbar.rechargeEnd == 0);
	}

	@Test
	public void aboutShowsTheMidletsAttributesAndTheRatingStars() {
		Emulator.toolbar(5);
		assertEquals(24, game.getLayout());
		assertEquals("Elements 1.0.0 mcf", Application.name + " " + Application.version + " " + Application.vendor);
		assertTrue(game.optionsLayout.stars.enabled);
		// The stars widget is item 1 of the options layout's items.
		assertSame(game.optionsLayout.stars, game.optionsLayout.items.elementAt(1));
	}

	@Test
	public void theHistoryListEasesBackPastItsEnd() {
		Emulator.run(() -> game.applyRecipe((DialogLine) game.recipes.elementAt(0)));
		Emulator.toolbar(2);
		assertEquals(7, game.getLayout());
		// Dragging 100 pixels down on a one-entry list pulls it past its top; the offset must ease
		// back to 0.
		Emulator.drag(120, 200, 120, 300);
		Emulator.await("list back at the top", () -> offset((ReactionHistoryScreen) game.currentLayout) == 0);
	}

	private static float offset(ReactionHistoryScreen screen) {
		try {
			java.lang.reflect.Field f = ReactionHistoryScreen.class.getDeclaredField("offset");
			f.setAccessible(true);
			return f.getFloat(screen);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
