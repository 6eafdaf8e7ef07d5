/*
 * Checks that saved state outlives Emulator.restart, which hands back a new game that the field
 * then refers to. One test saves progress, options and the recharge end through saveManager, one
 * deletes the record store named Storage.NAME before the restart, and one overfills the reaction
 * history and reloads it.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** Saved progress, options and history survive a restart. */
public class SaveTest {
	private ElementGameCanvas game = Emulator.board();

	@Test
	public void aNewGameRestoresProgressOptionsAndHistory() {
		Emulator.open("Fire");
		Emulator.open("Water");
		Emulator.combine("Fire", "Water");
		Emulator.await("result", () -> game.getLayout() == 6);
		Emulator.run(() -> {
			// Potion is applied straight from the recipe list, without taps, so it is found and
			// recorded next to Steam, while Lava stays unfound.
			for (Object recipe : game.recipes) {
				if ("Potion".equals(((DialogLine) recipe).firstResult)) game.applyRecipe((DialogLine) recipe);
			}
			game.kidsSafeMode = true;
			game.kidsPin = 4071;
			game.soundEnabled = false;
			game.extraHints = 3;
			game.maxEpisode = 3;
			// A recharge end one minute ahead must read back as more than 50 seconds left after
			// the restart.
			game.toolbar.rechargeEnd = System.currentTimeMillis() + 60000;
			game.saveManager.save();
		});

		game = Emulator.restart();
		assertTrue(game.getElement("Steam").discovered);
		assertTrue(game.getElement("Potion").discovered);
		assertFalse(game.getElement("Lava").discovered);
		// The four starting elements plus Steam and Potion give 6.
		assertEquals(6, game.elementCount);
		assertTrue(game.kidsSafeMode);
		assertEquals(4071, game.kidsPin);
		assertFalse(game.soundEnabled);
		assertEquals(3, game.extraHints);
		assertEquals(3, game.maxEpisode);
		assertTrue(game.toolbar.remainingSeconds > 50);
		DialogLine made = (DialogLine) game.historyManager.items.firstElement();
		assertEquals("Fire", made.firstInput);
		assertEquals("Steam", made.firstResult);
	}

	@Test
	public void anEmptyStoreRestoresNothingAndStartsEpisodeOne() throws Exception {
		Emulator.run(() -> {
			game.kidsSafeMode = true;
			game.saveManager.save();
		});
		// With the store removed after the save, the restart finds nothing: 4 elements, kids-safe
		// mode off, an empty history.
		RecordStore.deleteRecordStore(Storage.NAME);

		game = Emulator.restart();
		assertEquals(4, game.elementCount);
		assertFalse(game.kidsSafeMode);
		assertEquals(0, game.historyManager.items.size());
		Emulator.tap(120, 200);
		Emulator.idle();
		assertEquals(14, game.getLayout());
	}

	@Test
	public void theHistoryKeepsTheLast100Reactions() {
		Emulator.run(() -> {
			// i runs from 0 to 100, so 101 recipes are applied; the history keeps 100 and drops
			// recipe 0, leaving recipe 1 the oldest.
			for (int i = 0; i <= 100; i++) {
				game.applyRecipe((DialogLine) game.recipes.elementAt(i));
			}
		});
		assertEquals(100, game.historyManager.items.size());
		assertSame(game.recipes.elementAt(1), game.historyManager.items.firstElement());

		// After load the entries come back from storage as other objects, so the result name is
		// compared rather than the identity.
		Emulator.run(() -> game.historyManager.load());
		assertEquals(100, game.historyManager.items.size());
		DialogLine first = (DialogLine) game.historyManager.items.firstElement();
		assertEquals(((DialogLine) game.recipes.elementAt(1)).firstResult, first.firstResult);
	}
}
