/*
 * Describes one element: its name, image, display colour and three extra colour values, its
 * discovered, visible and locked flags, a use count and an allowed level range. isUnlocked holds
 * only when the element is discovered, available and the current episode lies in
 * minLevel..maxLevel inclusive.
 */
package unnamed;

public final class ElementDef {
	public String name;
	public ImageResource[] images = new ImageResource[1];
	public String imageName;
	
	private int color = 0xffffff;
	public boolean discovered = false;
	public boolean visible = false;
	public boolean locked = false;
	public int useCount = 0;
	private int minLevel = 1;
	public int maxLevel = 100;
	private int colorA;
	private int colorB;
	private int colorC;
	
	public final boolean isUnlocked() {
		final ElementGameCanvas game = ElementGameCanvas.getInstance();
		return (discovered && isAvailable()) && 
				(game.episode >= minLevel &&
				game.episode <= maxLevel);
	}

	public final boolean isAvailable() {
		final ElementGameCanvas game = ElementGameCanvas.getInstance();
		// Locked elements are unavailable only while kids-safe mode is on.
		return !locked || !game.kidsSafeMode;
	}

	public ElementDef() {
		
	}
	
	public ElementDef(String name, String imageName, String colorText, int color1, int color2, int color3) {
		this.name = name;
		this.imageName = imageName;

		// color is given in hex, optionally prefixed with "0x"
		if (colorText.indexOf("0x") >= 0) {
			colorText = colorText.substring(2);
		}
		// parseInt throws NumberFormatException for text that is not hex; "0xFF8800" becomes
		// "FF8800" and then 16746496.
		this.color = Integer.parseInt(colorText, 16);
		colorA = color1;
		colorB = color2;
		colorC = color3;
	}
	
	public ElementDef(ElementDef def) {
		name = new String(def.name);
		imageName = def.imageName;
		
		color = def.color;

		discovered = def.discovered;
		visible = def.visible;
		useCount = def.useCount;
		
		// The images array is shared, not copied, so changing an entry shows in both definitions.
		images = def.images;
		locked = def.locked;

		maxLevel = def.maxLevel;
		minLevel = def.minLevel;
		colorA = def.colorA;
		colorB = def.colorB;
		colorC = def.colorC;
	}
}
