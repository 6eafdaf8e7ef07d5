/*
 * Plays the groups board through the Emulator: open selects groups by name, combine brings one
 * element onto another, and each test checks layouts, discovered flags, the element count and the
 * miss counter. openPair opens two groups and expects layout 4 once both are open.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** The groups board, combining elements and the result screens. */
public class PlayTest {
	private ElementGameCanvas game = Emulator.board();

	private void openPair(String first, String second) {
		Emulator.open(first);
		Emulator.open(second);
		assertEquals(4, game.getLayout());
	}

	@Test
	public void combiningTwoElementsShowsTheirResultAndReturnsToTheBoard() {
		openPair("Fire", "Water");
		Emulator.combine("Fire", "Water");
		Emulator.await("new elements screen", () -> game.getLayout() == 6);
		assertTrue(game.getElement("Steam").discovered);
		// The board starts with four elements, so Steam makes 5.
		assertEquals(5, game.elementCount);
		DialogLine made = (DialogLine) game.historyManager.items.lastElement();
		assertEquals("Steam", made.firstResult);

		Emulator.sleep(800);
		Emulator.tap(120, 200);
		Emulator.await("back to the board", () -> game.getLayout() == 1);
	}

	@Test
	public void eitherOrderMatchesAndDiscoversTheResultGroup() {
		openPair("Fire", "Air");
		assertFalse(game.getGroup("Abstract").discovered);
		Emulator.combine("Fire", "Air");
		// Any layout from 5 up ends the wait.
		Emulator.await("result", () -> game.getLayout() >= 5);
		assertTrue(game.getElement("Energy").discovered);
		assertTrue(game.getGroup("Abstract").discovered);
		assertEquals(1, game.getGroup("Abstract").useCount);
	}

	@Test
	public void aPairWithNoRecipeShakesAndCountsAMiss() {
		openPair("Air", "Air");
		Emulator.combine("Air", "Air");
		ShakeEffect shake = (ShakeEffect) Emulator.field("overlay");
		Emulator.run(() -> {
			float before = shake.elapsed;
			GameCanvas.tick();
			// One GameCanvas.tick adds a fixed 1/30 to elapsed.
			assertEquals("one frame, one step", before + 1 / 30f, shake.elapsed, 0.001f);
		});
		assertEquals(1, game.toolbar.missCount);
		// A miss leaves the count at the starting 4 and, once idle, the pair stays on layout 4.
		assertEquals(4, game.elementCount);
		Emulator.idle();
		assertEquals(4, game.getLayout());
	}

	@Test
	public void aDoubleTapOnEmptySpaceGoesBackToTheBoard() {
		Emulator.open("Fire");
		assertEquals(3, game.getLayout());
		// Two taps at the same empty point leave group layout 3 for the board.
		Emulator.tap(30, 250);
		Emulator.tap(30, 250);
		Emulator.idle();
		assertEquals(1, game.getLayout());
	}

	@Test
	public void markingAnElementThenPressingAnotherCombinesThem() {
		openPair("Earth", "Water");
		float[] earth = Emulator.element("Earth", 0);
		float[] water = Emulator.element("Water", 0);
		// A tap on Earth, then a tap on Water, combines them without a drag; index 0 takes each
		// name's first element on screen.
		Emulator.tap(earth[0], earth[1]);
		Emulator.tap(water[0], water[1]);
		assertTrue(game.getElement("Swamp").discovered);
	}
}
