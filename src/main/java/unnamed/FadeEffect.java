/*
 * Moves each child ElementItem by its vx and vy on every update and draws them without hiding the
 * board. elapsed grows by 1/60 a step, so the effect finishes at 0.1, after about six updates, and
 * leads to layout 0.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FadeEffect extends Effect {

	public final int getNextLayout() {
		return 0;
	}
	
	public final void update() {
		elapsed += 0.016666668F;
		for (int i = 0; i < children.size(); i++) {
			ElementItem es = (ElementItem)children.elementAt(i);
			es.x += es.vx;
			es.y += es.vy;
		}
	}

	public final void draw(Graphics g) {
		for (int i = 0; i < children.size(); i++) {
			game.elementRenderer.drawElementWithSway(g, (ElementItem)children.elementAt(i), false);
		}
	}
	
	public final boolean isFinished() {
		return elapsed >= 0.1F;
	}

	public FadeEffect(ElementGameCanvas game) {
		this.game = game;
	}
	private ElementGameCanvas game;
}
