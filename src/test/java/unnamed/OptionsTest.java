/*
 * Tests the options screen by tapping the middle of its widgets and the PIN pad's buttons, then
 * reading the game's flags, the saved settings and the PIN screen's private entry array. pin and
 * entered work together: pin taps the digits, then waits until layout 27 is left or the first slot
 * of the entry array reads -1, the state the screen shows once an entry is cleared.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** Options: the sound switch and the kids-safe mode behind a PIN. */
public class OptionsTest {
	private ElementGameCanvas game = Emulator.board();

	private void tap(HotspotAnimation widget) {
		// Taps the middle of the widget's box.
		Emulator.tap(widget.x + widget.width / 2, widget.y + widget.height / 2);
	}

	/** Taps the PIN buttons for the digits, then waits for the screen to clear them or close. */
	private void pin(int... digits) {
		for (int i : digits) {
			// Digits sit three to a row, 44 pixels apart, around the screen's middle, from 116.67
			// pixels down; digit 5 has column 5 % 3 = 2 and row 5 / 3 = 1, so it lands at width/2
			// + 88 - 66 + 22 = width/2 + 44 across and 116.67 + 44 + 22 = 182.67 down.
			Emulator.tap(game.screenWidth / 2 + (i % 3) * 44 - 44 * 1.5f + 22, 116.67f + 44 * (i / 3) + 22);
		}
		Emulator.await("the PIN screen clears", () -> game.getLayout() != 27 || entered()[0] == -1);
	}

	private int[] entered() {
		try {
			// The current layout must be a PinCodeScreen, or reading the field fails.
			java.lang.reflect.Field f = PinCodeScreen.class.getDeclaredField("entered");
			f.setAccessible(true);
			return (int[]) f.get(game.currentLayout);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void theSoundToggleFlipsTheSwitchAndSavesIt() {
		Emulator.toolbar(4);
		tap(game.optionsLayout.soundToggle);
		assertFalse(game.soundEnabled);
		Settings.load();
		// Setting 3 reads back as 0 after Settings.load, so the switched-off sound has been
		// stored; a missing value would give the default 1.
		assertEquals(0, Settings.getInt(3, 1));
		tap(game.optionsLayout.soundToggle);
		assertTrue(game.soundEnabled);
	}

	@Test
	public void aPinTypedTwiceTurnsKidsSafeModeOnAndOnlyThatPinTurnsItOff() {
		Emulator.toolbar(4);
		tap(game.optionsLayout.kidsToggle);
		Emulator.idle();
		assertEquals(27, game.getLayout());

		pin(1, 2, 3, 4);
		// A second PIN that differs from the first leaves the mode off and brings back the create
		// prompt.
		pin(1, 2, 3, 5);
		assertFalse(game.kidsSafeMode);
		assertEquals("Create secret pin code:", game.currentLayout.getTitle());

		pin(4, 0, 7, 1, 5); // the fifth tap comes while the entry flashes: it is no second entry
		assertFalse(game.kidsSafeMode);
		assertEquals("Re-type secret pin code:", game.currentLayout.getTitle());
		pin(4, 0, 7, 1);
		assertTrue(game.kidsSafeMode);
		assertEquals(4071, game.kidsPin);
		Emulator.idle();
		assertEquals(23, game.getLayout());

		tap(game.optionsLayout.kidsToggle);
		Emulator.idle();
		// Turning the mode off asks for the stored PIN: 4072 leaves it on, 4071 turns it off and
		// returns to layout 23.
		pin(4, 0, 7, 2);
		assertTrue(game.kidsSafeMode);
		pin(4, 0, 7, 1);
		assertFalse(game.kidsSafeMode);
		assertEquals(23, game.getLayout());
	}

	@Test
	public void kidsSafeModeHidesElementsFromTotalsPanelsAndResults() {
		Emulator.run(() -> {
			game.getElement("Human").discovered = true;
			game.getElement("Beer").discovered = true;
			game.getElement("Bread").discovered = true;
			game.getGroup("Human").discovered = true;
			game.getGroup("Food").discovered = true;
			game.kidsSafeMode = true;
			game.changeLayout(1);
		});
		Emulator.idle();
		assertEquals(248 - 21, game.countUnlockedElements());

		Emulator.open("Food");
		assertNotNull(Emulator.element("Bread", 0));
		assertNull(Emulator.element("Beer", 0));

		Emulator.run(() -> game.changeLayout(1));
		Emulator.idle();
		Emulator.open("Human");
		Emulator.open("Human");
		Emulator.combine("Human", "Human");
		assertFalse(game.getElement("Sex").discovered);
		assertEquals(1, game.toolbar.missCount);
	}
}
