/*
 * Starts the MIDlet anew and checks it initializes, shows layout 13 first and indexes 248 elements
 * by name.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {
	@Test
	public void theMidletLoadsToTheTitleScreen() {
		ElementGameCanvas game = Emulator.start();
		assertTrue(game.initialized);
		assertEquals(13, Emulator.layoutAtStart);
		assertEquals(248, game.elementsByName.size());
	}
}
