package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Frame clock for small prompts: drawAnchored draws a text at an anchor, bobbing up and down.
 * The clock runs from start() and goes back to 0 on every layout change.
 */
public final class Animator {
	public int frame;
	private boolean running;
	private ElementGameCanvas game;

	public Animator(ElementGameCanvas game) {
		this.game = game;
	}

	public final void start() {
		running = true;
	}

	public final void reset() {
		frame = 0;
	}

	public final void update() {
		if (running) {
			frame++;
		}
	}

	/** No prompt of its own is laid over the board. */
	public final void paint(Graphics g) {
	}

	/** The text bobs by amplitude pixels; phase shifts it in time by that many frames. */
	public final void drawAnchored(Graphics g, String text, Anchor anchor, int amplitude, int phase) {
		float bob = (float) (amplitude * Math.sin((frame + phase) * 0.15));
		game.fontLarge.drawString(g, text, anchor.x + anchor.offsetX, anchor.y + anchor.offsetY + bob);
	}
}
