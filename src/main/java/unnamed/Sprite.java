package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A cutscene actor: frames shown in turn every frameDelay updates, drifting by speedX/speedY per
 * update, drawn at its position plus offsetX/offsetY, optionally rotated and sized.
 */
public final class Sprite {
	public float x, y;
	public float speedX, speedY;
	public float offsetX, offsetY;
	public int frameDelay = 10;

	private float startX, startY;
	private float rotation, width, height;
	private ImageResource[] frames = new ImageResource[0];
	private int ticks;

	public Sprite(float x, float y) {
		this.x = startX = x;
		this.y = startY = y;
	}

	public Sprite(float x, float y, float rotation, float width, float height) {
		this(x, y);
		this.rotation = rotation;
		this.width = width;
		this.height = height;
	}

	public final void load(String[] names) {
		frames = new ImageResource[names.length];
		for (int i = 0; i < names.length; i++) {
			frames[i] = ImageLoader.loadImage(names[i]);
		}
	}

	public final void update() {
		x += speedX;
		y += speedY;
		ticks++;
	}

	public final void paint(Graphics g) {
		if (frames.length == 0) {
			return;
		}
		ImageResource frame = frames[(ticks / Math.max(1, frameDelay)) % frames.length];
		frame.setRotation(rotation);
		if (width > 0) {
			frame.draw(g, x + offsetX, y + offsetY, width, height);
		} else {
			frame.draw(g, x + offsetX, y + offsetY);
		}
		frame.setRotation(0);
	}

	/** Back to where it started, on its first frame. */
	public final void reset() {
		x = startX;
		y = startY;
		ticks = 0;
	}
}
