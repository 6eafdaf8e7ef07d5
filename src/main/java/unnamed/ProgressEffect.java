/*
 * Carries each child ElementItem along the Path at the same index in targets. progress grows by
 * 1/90 a step, so the motion finishes after about 90 updates. The board stays hidden and the
 * effect does not close when it finishes; every call of getNextLayout plays sound 10 and returns
 * 5.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ProgressEffect extends Effect {

	// also plays sound 10 whenever the next layout is queried
	public final int getNextLayout() {
		game.soundEffects.play(10);
		return 5;
	}
	
	public final void update() {
		progress += 0.011111111F;
		for (int i = 0; i < children.size(); i++) {
			ElementItem es = (ElementItem)children.elementAt(i);
			// targets must hold a Path for every child index, or the cast or the lookup throws.
			Path path = (Path)targets.elementAt(i);
			Vec2 v = path.pointAt(progress);
			es.x = v.x;
			es.y = v.y;
		}
	}

	public final void draw(Graphics g) {
		for (int i = 0; i < children.size(); i++) {
			game.elementRenderer.drawElementWithSway(g, (ElementItem)children.elementAt(i), false);
		}
	}
	
	public final boolean isFinished() {
		return progress >= 1f;
	}

	public final boolean showsBoard() {
		return false;
	}

	public ProgressEffect(ElementGameCanvas game) {
		this.game = game;
	}
	
	public ElementGameCanvas game;
	public float progress;

	public final boolean closesWhenFinished() {
		return false;
	}
}
