package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Holds the quotes shown after a discovery (ComboResult keyed by element title) and draws the
 * cutscenes' messages.
 */
public final class EventListener {
	public ElementGameCanvas game;
	public Vector results = new Vector();

	public EventListener(ElementGameCanvas game) {
		this.game = game;
		results.addElement(new ComboResult("Steam", "The power of steam moves\nthe world forward.", "- an engineer"));
		results.addElement(new ComboResult("Life", "Life finds its way\nthrough every stone.", "- a gardener"));
		results.addElement(new ComboResult("Human", "Know thyself.", "- an old inscription"));
		results.addElement(new ComboResult("Wheel", "Round things roll;\nthat is half of progress.", "- a cart maker"));
		results.addElement(new ComboResult("Book", "A room without books is\nlike a body without a soul.", "- Cicero"));
		results.addElement(new ComboResult("Sun", "Where the sun shines,\nthe doctor does not come.", "- a proverb"));
	}

	/** Draws a cutscene's text in white, each line centred, its last line just above y. */
	public final void drawMessage(Graphics g, ComboResult message, int y) {
		TextFont font = game.fontLarge;
		font.setColor(255, 255, 255, 255);
		font.wrapText(message.text, true);
		float w = font.wrappedWidth(message.text);
		float h = font.measureHeight(message.text);
		float line = font.stringHeight("A");
		font.drawString(g, message.text, (game.screenWidth - w) / 2f, y - h + line - 4);
	}
}
