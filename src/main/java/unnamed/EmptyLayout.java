package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Laid over the result tray (layout 5): it draws nothing, keeps the tray painting under it, and
 * after half a second hands over to the new-elements screen (layout 6).
 */
public final class EmptyLayout extends Effect {
	private ElementGameCanvas game;

	public EmptyLayout(ElementGameCanvas game) {
		this.game = game;
	}

	public final void update() {
		elapsed += 0.016666668F;
	}

	public final void draw(Graphics g) {
	}

	public final boolean isFinished() {
		return elapsed >= 0.5F;
	}

	public final int getNextLayout() {
		return 6;
	}
}
