package unnamed;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;

import mcf.Application;

/**
 * Runs the real MIDlet once per test JVM in MicroEmulator without a window (record store in
 * memory, MIDlet attributes from rating.jad), and drives it as a player would: taps and drags on
 * the canvas, waiting for the game's own frames.
 */
final class Emulator {
	private static ElementGameCanvas game;
	/** The layout the game showed when loading ended. */
	static int layoutAtStart;

	static synchronized ElementGameCanvas start() {
		if (game == null) {
			String jad = Emulator.class.getResource("/rating.jad").getPath();
			Headless.main(new String[] { "--propertiesjad", jad, "--appclassloader", "system", "mcf.Application" });
			await("loading ends", () -> GameCanvas.game != null && GameCanvas.game.initialized);
			game = GameCanvas.game;
			layoutAtStart = game.getLayout();
		}
		return game;
	}

	/** Starts the game anew in the running MIDlet, the way its canvas does at launch. */
	static ElementGameCanvas restart() {
		start();
		run(() -> GameCanvas.game = new ElementGameCanvas());
		await("loading ends", () -> GameCanvas.game.initialized);
		game = GameCanvas.game;
		return game;
	}

	static void await(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting: " + what, System.currentTimeMillis() < end);
			sleep(20);
		}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs a change on the game between two of its frames. */
	static void run(Runnable change) {
		synchronized (GameCanvas.game) {
			change.run();
		}
	}

	/** Waits until no overlay (transition, flight, shake) runs; the title screen stops them. */
	static void idle() {
		sleep(60);
		await("overlay ends", () -> field("overlay") == null);
	}

	static Object field(String name) {
		try {
			Field f = ElementGameCanvas.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(GameCanvas.game);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	static void tap(float x, float y) {
		GameCanvas canvas = Application.canvas;
		canvas.pointerPressed((int) x, (int) y);
		canvas.pointerReleased((int) x, (int) y);
	}

	static void drag(float x1, float y1, float x2, float y2) {
		GameCanvas canvas = Application.canvas;
		canvas.pointerPressed((int) x1, (int) y1);
		canvas.pointerDragged((int) ((x1 + x2) / 2), (int) ((y1 + y2) / 2));
		canvas.pointerDragged((int) x2, (int) y2);
		canvas.pointerReleased((int) x2, (int) y2);
	}

	/** Taps toolbar button i: 0 board, 1 hint, 2 history, 3 help, 4 options, 5 about, 6 title. */
	static void toolbar(int i) {
		tap((i + 0.5f) * game.screenWidth / 7, game.screenHeight - 20);
		if (game.getLayout() != 13) {
			idle();
		}
	}

	/** A new game on the board: episode 1's seeds, no cutscene, the toolbar up. */
	static ElementGameCanvas board() {
		start();
		run(() -> {
			game.hud.dismiss();
			game.kidsSafeMode = false;
			game.soundEnabled = true;
			game.setEpisode(1);
			Toolbar.enabled = true;
			game.toolbar.remainingSeconds = 0;
			game.changeLayout(1);
		});
		idle();
		return game;
	}

	/** Centre of the group tile named on the current board's grid (not a selected one), or null. */
	static float[] group(String name) {
		Vector slots = new Vector();
		game.currentLayout.onLoad(slots);
		for (int i = slots.size() - 1; i >= 0; i--) {
			ReactionSlot s = (ReactionSlot) slots.elementAt(i);
			if (s.element.name.equals(name)) {
				return new float[] { s.x + s.width / 2, s.y + s.height / 2 };
			}
		}
		return null;
	}

	/** Opens a group on the board, right of centre for the first, left for the second. */
	static void open(String name) {
		float[] p = group(name);
		tap(p[0], p[1]);
		idle();
	}

	/** Centre of the element named in the open panels (the skip-th such one), or null. */
	static float[] element(String name, int skip) {
		Vector seen = new Vector();
		for (int y = 0; y < game.screenHeight; y += 4) {
			for (int x = 0; x < game.screenWidth; x += 4) {
				ElementItem e = game.currentLayout.findElement(x, y);
				if (e != null && e.item.title.equals(name) && !seen.contains(e)) {
					seen.addElement(e);
				}
			}
		}
		if (seen.size() <= skip) {
			return null;
		}
		ElementItem e = (ElementItem) seen.elementAt(skip);
		return new float[] { e.x + e.width / 2, e.y + e.height / 2 };
	}

	/** Drags one element of the open panels onto another. */
	static void combine(String first, String second) {
		float[] a = element(first, 0);
		float[] b = element(second, first.equals(second) ? 1 : 0);
		drag(a[0], a[1], b[0], b[1]);
	}
}
