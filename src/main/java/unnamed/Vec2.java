/*
 * A mutable float point; Path interpolates between these in pointAt.
 */
package unnamed;

public final class Vec2 {
	public float x, y;

	public Vec2(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
