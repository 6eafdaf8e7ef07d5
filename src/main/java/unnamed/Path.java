package unnamed;

import java.util.Vector;

/**
 * A polyline. pointAt(t) walks it with t from 0 (first point) to 1 (last point), each segment
 * taking an equal share of t.
 */
public final class Path {
	private Vector points = new Vector();

	public final void add(Vec2 p) {
		points.addElement(p);
	}

	public final Vec2 pointAt(float t) {
		int segments = points.size() - 1;
		if (segments <= 0) {
			return (Vec2) points.elementAt(0);
		}
		float position = ElementGameCanvas.clamp(t, 0f, 1f) * segments;
		int i = Math.min((int) position, segments - 1);
		Vec2 a = (Vec2) points.elementAt(i);
		Vec2 b = (Vec2) points.elementAt(i + 1);
		position -= i;
		return new Vec2(a.x + (b.x - a.x) * position, a.y + (b.y - a.y) * position);
	}
}
