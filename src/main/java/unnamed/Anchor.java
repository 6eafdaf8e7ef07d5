package unnamed;

/**
 * A point on the screen with an offset, where Animator draws its prompt.
 */
public final class Anchor {
	public float x, y;
	public float offsetX, offsetY;
}
