package unnamed;

public final class ElementDef {
	public String name;
	public ImageResource[] recipes = new ImageResource[1];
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
	
	/**
	 * Needs discovered and available, with the episode within minLevel..maxLevel inclusive.
	 */
	public final boolean isUnlocked() {
		final ElementGameCanvas game = ElementGameCanvas.getInstance();
		return (discovered && isAvailable()) && 
				(game.episode >= minLevel &&
				game.episode <= maxLevel);
	}

	/**
	 * Locked elements are blocked only while kids-safe mode is on.
	 */
	public final boolean isAvailable() {
		final ElementGameCanvas game = ElementGameCanvas.getInstance();
		return !locked || !game.kidsSafeMode;
	}

	public ElementDef() {
		
	}
	
	public ElementDef(String itemName, String str, String s2, int color1, int color2, int color3) {
		this.name = itemName;
		this.imageName = str;

		// color is given in hex, optionally prefixed with "0x"
		if (s2.indexOf("0x") >= 0) {
			s2 = s2.substring(2);
		}
		// For example, "0xFF8800" parses to 0xFF8800. Text that is not hex throws
		// NumberFormatException.
		this.color = Integer.parseInt(s2, 16);
		colorA = color1;
		colorB = color2;
		colorC = color3;
	}
	
	public ElementDef(ElementDef itemDef) {
		name = new String(itemDef.name);
		imageName = itemDef.imageName;
		
		color = itemDef.color;

		discovered = itemDef.discovered;
		visible = itemDef.visible;
		useCount = itemDef.useCount;
		
		// The recipes array is shared, not copied, so changing an entry shows in both definitions.
		recipes = itemDef.recipes;
		locked = itemDef.locked;

		maxLevel = itemDef.maxLevel;
		minLevel = itemDef.minLevel;
		colorA = itemDef.colorA;
		colorB = itemDef.colorB;
		colorC = itemDef.colorC;
	}
}
