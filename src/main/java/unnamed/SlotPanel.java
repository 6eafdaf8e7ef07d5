package unnamed;

import java.util.Vector;

/**
 * A selected group (its slot) and the elements of that group laid out beside it.
 */
public final class SlotPanel {
	public ReactionSlot slot = new ReactionSlot();
	public Vector elements = new Vector();

	public SlotPanel() {
	}

	public SlotPanel(SlotPanel other) {
		slot = new ReactionSlot(other.slot);
		for (int i = 0; i < other.elements.size(); i++) {
			elements.addElement(new ElementItem((ElementItem) other.elements.elementAt(i)));
		}
	}
}
