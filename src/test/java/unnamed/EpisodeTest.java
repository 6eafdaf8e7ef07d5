/*
 * Drives the episode flow through the Emulator: each test sets state on the board with
 * Emulator.run, taps screen points, then checks the layout number, element counts, discovered
 * flags and the episode. The skip and gateAfter helpers act on the shared board field. gateAfter
 * clears the catalog's discovered flags past a count, adds any granted elements, saves, resumes
 * play and returns the layout reached, so one call tests one gate.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** The cutscenes, the gates between episodes, the episode select and the end of the game. */
public class EpisodeTest {
	private ElementGameCanvas game = Emulator.board();

	/** Taps the skip band until the cutscene takes it (it ignores the first second of a stage). */
	private void skip() {
		// The layout is remembered so the wait ends on any change of scene, not on one particular
		// layout.
		int scene = game.getLayout();
		Emulator.await("the skip", () -> {
			// Tapping again on each pass lets the wait outlast the stretch in which taps are not
			// taken; the point is 65 pixels above the bottom, so it follows the screen height.
			Emulator.tap(120, game.screenHeight - 65);
			Emulator.sleep(100);
			return game.getLayout() != scene;
		});
		Emulator.idle();
	}

	@Test
	public void theIntroPlaysAndItsSkipGoesToTheBoard() {
		Emulator.run(() -> game.checkEpisode(false));
		assertEquals(14, game.getLayout());
		// A single tap right after the scene starts leaves layout 14 in place; only skip's
		// repeated taps move on.
		Emulator.tap(120, game.screenHeight - 65);
		assertEquals(14, game.getLayout());
		skip();
		assertEquals(1, game.getLayout());
	}

	@Test
	public void theEpisodeSelectStartsEpisodeTwoWhoseCutsceneGrantsVoid() {
		Emulator.run(() -> {
			game.maxEpisode = 2;
			game.changeLayout(26);
		});
		Emulator.idle();
		Emulator.tap(160, 225);
		assertEquals(15, game.getLayout());
		// Before the skip the count is 115; the skip adds Void, giving 116.
		assertEquals(115, game.elementCount);
		skip();
		assertTrue(game.getElement("Void").discovered);
		assertEquals(116, game.elementCount);
		assertEquals(2, game.episode);
	}

	@Test
	public void threeTapsInTheCornerUnlockEverything() {
		Emulator.run(() -> game.changeLayout(26));
		Emulator.idle();
		// Three taps at (5, 5) on layout 26 lead to layout 22 and set both counts to the catalog's
		// 248.
		for (int i = 0; i < 3; i++) {
			Emulator.tap(5, 5);
		}
		assertEquals(22, game.getLayout());
		assertEquals(248, game.elementCount);
		assertEquals(248, game.totalElements);
	}

	@Test
	public void eachEpisodeStartsFromItsSeeds() {
		// The count right after setEpisode(n) is seeds[n - 1]: 4, 115, 140 and 196 for episodes 1
		// to 4.
		int[] seeds = { 4, 115, 140, 196 };
		for (int ep = 1; ep <= 4; ep++) {
			final int e = ep;
			Emulator.run(() -> game.setEpisode(e));
			assertEquals(seeds[ep - 1], game.elementCount);
		}
	}

	@Test
	public void theGatesOpenAtTheirCountsWithAndWithoutKidsSafeMode() {
		// Layout 1 means play went on and 15, 16 or 17 means the gate opened: episode 2 opens at
		// 100 found, episode 3 at 133 with Void only in kids-safe mode and at 140 without it,
		// episode 4 at 176 in kids-safe mode and at 196 without it.
		assertEquals(1, gateAfter(2, 99, false));
		assertEquals(15, gateAfter(2, 100, false));
		assertEquals(1, gateAfter(3, 133, false, "Void"));
		assertEquals(16, gateAfter(3, 133, true, "Void"));
		assertEquals(16, gateAfter(3, 140, false));
		assertEquals(1, gateAfter(4, 176, false));
		assertEquals(17, gateAfter(4, 176, true));
		assertEquals(17, gateAfter(4, 196, false));
	}

	/**
	 * Starts the episode with only its first count catalog elements (and those granted) found, and
	 * returns the layout the game goes to when play resumes.
	 */
	private int gateAfter(int episode, int count, boolean kids, String... granted) {
		Emulator.run(() -> {
			game.kidsSafeMode = kids;
			game.setEpisode(episode);
			ItemDef[] all = ElementCatalog.getInstance().elements;
			// Entries from index count to the end are cleared, so only the first count entries
			// keep the flags setEpisode left them.
			for (int i = count; i < all.length; i++) {
				game.getElement(all[i].title).discovered = false;
			}
			for (String name : granted) {
				game.getElement(name).discovered = true;
			}
			game.saveProgress();
			game.startMainQuest();
		});
		return game.getLayout();
	}

	@Test
	public void theThirdEpisodesSkipGrantsCommandmentsAndTheFourthHasNoSkip() {
		Emulator.run(() -> game.changeLayout(16));
		skip();
		assertTrue(game.getElement("Commandments").discovered);
		assertEquals(3, game.episode);

		Emulator.run(() -> game.changeLayout(17));
		// Waiting 1.5 s puts the single tap past the stretch a cutscene ignores, so layout 17
		// staying put and Magic staying unfound show this scene takes no skip.
		Emulator.sleep(1500);
		Emulator.tap(120, game.screenHeight - 65);
		assertEquals(17, game.getLayout());
		assertFalse(game.getElement("Magic").discovered);
	}
}
