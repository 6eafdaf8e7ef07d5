package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Base for timed animations. By default an effect leads to layout 0, finishes at once, shows
 * the board under it and closes when finished.
 */
public abstract class Effect {
	public int nextLayout;

	public Vector children = new Vector();

	public Vector targets = new Vector();
	public float elapsed = 0;
	
	// tick and render methods
	public abstract void update();
	public abstract void draw(Graphics g);
	
	public int getNextLayout() {
		return 0;
	}
	
	public boolean isFinished() {
		return true;
	}

	public boolean showsBoard() {
		return true;
	}
	
	public Effect() {
		elapsed = 0;
	}
	
	public boolean closesWhenFinished() {
		return true;
	}
}
