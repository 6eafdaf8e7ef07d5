package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the game: the reload countdown and the hooks that run before images load.
 * reloadElementSprites sets loadingFrames to loadingStart; update paints the Loading panel while
 * it counts down to loadingReady, then runs the reload for loadingTarget.
 */
public abstract class BaseScreen {
	public static final int loadingStart = 2;
	public static final int loadingReady = 1;

	public int loadingFrames;
	public int loadingTarget;
	/** Set once the game has fixed its own screen size. */
	public boolean scaled;

	public abstract void paint(Graphics g);

	public abstract void update();

	/** Hooks run before images load; MIDP needs no preparation, so they do nothing. */
	public void prepare() {
	}

	public void prepareAssets() {
		prepare();
	}

	public void refresh() {
		prepare();
	}
}
