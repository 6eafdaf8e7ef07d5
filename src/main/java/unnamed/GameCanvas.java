package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import mcf.Application;

/**
 * The lcdui canvas the MIDlet shows. It paints the game and turns pointer presses, drags and
 * releases into PointerEvents of type 1, 2 and 4.
 */
public final class GameCanvas extends Canvas {
	public static ElementGameCanvas game;
	public static volatile boolean running;
	public static long lastFrameTime;

	public GameCanvas() {
		game = new ElementGameCanvas();
	}

	/** One frame of the game. Frames, paints and touches take turns on the game. */
	public static void tick() {
		synchronized (game) {
			game.update();
		}
	}

	protected void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		synchronized (game) {
			game.paint(g);
		}
	}

	protected void pointerPressed(int x, int y) {
		synchronized (game) {
			game.handleEvent(new PointerEvent(1, x, y));
		}
	}

	protected void pointerDragged(int x, int y) {
		synchronized (game) {
			game.handleEvent(new PointerEvent(2, x, y));
		}
	}

	protected void pointerReleased(int x, int y) {
		synchronized (game) {
			game.handleEvent(new PointerEvent(4, x, y));
		}
	}

	public void showNotify() {
		Application.paused = false;
	}

	public void hideNotify() {
		Application.paused = true;
	}
}
