package unnamed;

/**
 * A group tile on the board. scale is animated; scaleX and scaleY are what the renderer draws
 * with.
 */
public final class ReactionSlot {
	public ElementDef element;
	public float x, y, width, height;
	public float scale = 1f, scaleX = 1f, scaleY = 1f, rot;
	public float vx, vy, vscale, vrot;
	public boolean moving, hovered;

	public ReactionSlot() {
	}

	public ReactionSlot(ReactionSlot o) {
		element = o.element;
		x = o.x;
		y = o.y;
		width = o.width;
		height = o.height;
		scale = o.scale;
		scaleX = o.scaleX;
		scaleY = o.scaleY;
		rot = o.rot;
		vx = o.vx;
		vy = o.vy;
		vscale = o.vscale;
		vrot = o.vrot;
		moving = o.moving;
		hovered = o.hovered;
	}
}
