package unnamed;

/**
 * An element on screen: its definition, where it is drawn and the animation state the screens and
 * effects keep on it.
 */
public final class ElementItem {
	public ItemDef item;
	public float x, y, z, width = 44f, height = 44f;
	public float vx, vy, dx, dy;
	/** Squared distance from the pointer while the element is held. */
	public float distance;
	public boolean dragged, marked, matched, moving, highlighted, active, fading;

	public ElementItem() {
	}

	public ElementItem(ItemDef item) {
		this.item = item;
	}

	public ElementItem(ElementItem o) {
		item = o.item;
		x = o.x;
		y = o.y;
		z = o.z;
		width = o.width;
		height = o.height;
		vx = o.vx;
		vy = o.vy;
		dx = o.dx;
		dy = o.dy;
		distance = o.distance;
		dragged = o.dragged;
		marked = o.marked;
		matched = o.matched;
		moving = o.moving;
		highlighted = o.highlighted;
		active = o.active;
		fading = o.fading;
	}
}
