package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Finishes after about six updates of 1/60, once elapsed reaches 0.1.
 */
public final class FadeEffect extends Effect {

	public final int getLayer() {
		return 0;
	}
	
	public final void update() {
		elapsed += 0.016666668F;
		ElementItem es = null;
		es.x += es.vx;
		es.y += es.vy;
	}

	public final void draw(Graphics g) {
		game.progressTracker.drawElementWithSway(g, null, false);
	}
	
	public final boolean isFinished() {
		return elapsed >= 0.1F;
	}

	public FadeEffect(ElementGameCanvas point) {
		game = point;
	}
	private ElementGameCanvas game;
}
