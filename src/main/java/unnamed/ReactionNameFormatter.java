package unnamed;

import java.util.Hashtable;

/**
 * Puts an element's name into a sentence ("What if I create steam?"): names are written in lower
 * case, except those the catalog spells in capitals (TV, UFO, B52).
 */
public final class ReactionNameFormatter {
	private static ReactionNameFormatter instance;
	private Hashtable keepCase = new Hashtable();

	public static ReactionNameFormatter getInstance() {
		if (instance == null) {
			instance = new ReactionNameFormatter();
		}
		return instance;
	}

	/** Collects the catalog's names written in capitals. */
	public final void load() {
		ItemDef[] elements = ElementCatalog.getInstance().elements;
		for (int i = 0; i < elements.length; i++) {
			String t = elements[i].title;
			if (t.length() > 1 && t.toUpperCase().equals(t)) {
				keepCase.put(t, t);
			}
		}
	}

	public final String format(String name) {
		return keepCase.containsKey(name) ? name : name.toLowerCase();
	}
}
