package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Base for timed animations. By default an effect is on layer 0, finishes at once, blocks input
 * and is kept alive.
 */
public abstract class Effect {
	public int layer;

	public Vector children = new Vector();

	public Vector targets = new Vector();
	public float elapsed = 0;
	
	// tick and render methods
	public abstract void update();
	public abstract void draw(Graphics g);
	
	public int getLayer() {
		return 0;
	}
	
	public boolean isFinished() {
		return true;
	}

	public boolean blocksInput() {
		return true;
	}
	
	public Effect() {
		elapsed = 0;
	}
	
	public boolean keepAlive() {
		return true;
	}
}
