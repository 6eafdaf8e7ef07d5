/*
 * Shakes two pieces sideways: each update adds to x a sine offset of at most 4 and steps elapsed
 * by 1/30, with pieceB running 0.02 ahead. The shifts add up over time. It finishes at 0.5, after
 * about 15 updates, draws nothing and leads to nextLayout.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ShakeEffect extends Effect {

	public final int getNextLayout() {
		return nextLayout;
	}
	
	private static void shake(ElementItem es, float elapsed) {
		float offset = (float) (4.0 * Math.sin(elapsed * 3.1459f * 20.0f));
		es.x += offset;
	}
	
	public final void update() {
		elapsed += 0.033333335F;
		shake(pieceA, elapsed);
		shake(pieceB, elapsed + 0.02F);
	}

	public final void draw(Graphics g) {
	}
	
	public final boolean isFinished() {
		return elapsed >= 0.5F;
	}

	public ShakeEffect(ElementGameCanvas game) {
	}
	
	/**
	 * Both must be set before the first update.
	 */
	public ElementItem pieceA, pieceB;
}
