package unnamed;

/**
 * A touch on the screen: type 1 is a press, 2 a drag and 4 a release.
 */
public final class PointerEvent {
	public int type;
	public int x, y;

	public PointerEvent(int type, int x, int y) {
		this.type = type;
		this.x = x;
		this.y = y;
	}
}
