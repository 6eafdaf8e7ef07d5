package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The reactions made (DialogLine recipes), at most 100, oldest first. They are kept in the save
 * buffer from offset 5267: the count, then five element ids an entry (-1 for an empty name).
 */
public final class HistoryList {
	private static final int OFFSET = 5267;

	public ElementGameCanvas game;
	public Vector items = new Vector();
	public int count;
	public int rowHeight = 44;
	public int viewHeight;
	public int visibleRows;
	/** Labels drawn in the current paint. */
	public int drawCounter;

	public HistoryList(ElementGameCanvas game) {
		this.game = game;
		reset();
	}

	/** Fits the list to the space between the top strip and the toolbar. */
	public final void reset() {
		visibleRows = (game.screenHeight - 16 - 40) / rowHeight;
		viewHeight = visibleRows * rowHeight;
		drawCounter = 0;
	}

	public final void clear() {
		items.removeAllElements();
		count = 0;
		save();
	}

	public final void save() {
		ElementCatalog catalog = ElementCatalog.getInstance();
		Storage.putInt(items.size(), OFFSET);
		for (int i = 0; i < items.size(); i++) {
			String[] names = names((DialogLine) items.elementAt(i));
			for (int j = 0; j < 5; j++) {
				Storage.putInt(catalog.getIdByName(names[j]), OFFSET + 4 + (i * 5 + j) * 4);
			}
		}
		Storage.commit();
	}

	public final void load() {
		ElementCatalog catalog = ElementCatalog.getInstance();
		items.removeAllElements();
		int n = Settings.getInt(OFFSET, 0);
		for (int i = 0; i < n; i++) {
			String[] names = new String[5];
			for (int j = 0; j < 5; j++) {
				names[j] = catalog.getNameById(Settings.getInt(OFFSET + 4 + (i * 5 + j) * 4, -1));
			}
			items.addElement(new DialogLine(names[0], names[1], names[2], names[3], names[4]));
		}
		count = n;
	}

	private static String[] names(DialogLine d) {
		return new String[] { d.firstInput, d.secondInput, d.firstResult, d.secondResult, d.thirdResult };
	}

	/** An element's icon, 44 pixels times scale, by name; an empty name draws nothing. */
	public final void drawLabel(Graphics g, String name, float x, float y, float scale) {
		drawLabelWithAlpha(g, name, x, y, scale, 255);
	}

	public final void drawLabelWithAlpha(Graphics g, String name, float x, float y, float scale, int alpha) {
		if (name.length() == 0) {
			return;
		}
		ItemDef def = game.getElement(name);
		if (def.image == null) {
			game.loadElementSprite(name);
		}
		def.image.setAlpha(alpha);
		def.image.draw(g, x, y, 44f * scale, 44f * scale);
		def.image.setAlpha(255f);
		drawCounter++;
	}
}
