package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A framed button. With one frame it shows that frame. With more, frame 0 is its off state,
 * shown while enabled is false; while enabled, frames 1 onwards play in turn every frameDelay
 * updates, once or in a loop.
 */
public final class HotspotAnimation {
	public float x, y, width, height;
	public boolean enabled = true;
	public boolean visible = true;
	public boolean loop = true;
	public int frameDelay = 8;
	public float alpha = 255f;
	/** Horizontal offset of the drawing, in pixels. */
	public float wobbleX;

	private ImageResource[] frames = new ImageResource[0];
	private int ticks;

	public HotspotAnimation(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** Loads the frames; the size is the largest frame's. */
	private void loadFrames(String[] names) {
		frames = new ImageResource[names.length];
		for (int i = 0; i < names.length; i++) {
			frames[i] = ImageLoader.loadImage(names[i]);
			width = Math.max(width, frames[i].width);
			height = Math.max(height, frames[i].height);
		}
	}

	public final void setFrames(String a, String b, String c, String d) {
		loadFrames(new String[] { a, b, c, d });
	}

	public final void load(String a) {
		loadFrames(new String[] { a });
	}

	public final void load(String a, String b) {
		loadFrames(new String[] { a, b });
	}

	public final void load(String a, String b, String c, String d) {
		setFrames(a, b, c, d);
	}

	public final void update() {
		ticks++;
	}

	private int frame() {
		if (frames.length == 1 || !enabled) {
			return 0;
		}
		int n = frames.length - 1;
		int step = ticks / Math.max(1, frameDelay);
		return 1 + (loop ? step % n : Math.min(step, n - 1));
	}

	public final void draw(Graphics g) {
		if (!visible || frames.length == 0) {
			return;
		}
		ImageResource image = frames[frame()];
		image.setAlpha(alpha);
		image.draw(g, x + wobbleX, y);
		image.setAlpha(255f);
	}

	public final boolean contains(int px, int py) {
		return px >= x && px <= x + width && py >= y && py <= y + height;
	}

	public final boolean hitTest(int px, int py) {
		return contains(px, py);
	}
}
