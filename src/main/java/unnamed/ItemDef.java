package unnamed;

public final class ItemDef {
	public int index = -1;
	public String title, description;
	public ImageResource recipe = null;
	public String imageName;
	
	public boolean discovered = false;
	public boolean visible = false;
	public boolean hidden = false;
	private int minLevel = 1;
	public int maxLevel = 100;
	public int useCount = 0;

	private int colorA = -1;
	private int colorB = -1;
	private int colorC = -1;
	private int colorD = -1;
	
	/**
	 * The parameter order differs from the field order: c1 goes to colorA, c4 to colorC and c3 to
	 * colorD. The last argument, c2, is the id that ElementCatalog's lookups compare against.
	 */
	public ItemDef(String title, String s2, String str, int c4, int c3, int c1, int c2) {
		this.title = title;
		description = s2;
		this.imageName = str;
		colorC = c4;
		colorD = c3;
		index = c2;
		colorA = c1;
	}

	/**
	 * Title and description become new Strings, while recipe is shared. useCount is not copied and
	 * starts at 0.
	 */
	public ItemDef(ItemDef itemDef) {
		index = itemDef.index;
		title = new String(itemDef.title);
		description = new String(itemDef.description);
		imageName = itemDef.imageName;
		recipe = itemDef.recipe;
		colorB = itemDef.colorB;
		discovered = itemDef.discovered;
		visible = itemDef.visible;
		hidden = itemDef.hidden;
		minLevel = itemDef.minLevel;
		maxLevel = itemDef.maxLevel;
		colorC = itemDef.colorC;
		colorD = itemDef.colorD;
		colorA = itemDef.colorA;
	}

	/**
	 * Hidden items are blocked only while kids-safe mode is on.
	 */
	public final boolean isUnlocked() {
		return !hidden || !ElementGameCanvas.getInstance().kidsSafeMode;
	}
	/**
	 * Needs discovered and unlocked, with the episode within minLevel..maxLevel inclusive
	 * (defaults 1..100).
	 */
	public final boolean isAvailable() {
		return (discovered && isUnlocked()) && 
				(ElementGameCanvas.getInstance().episode >= minLevel &&
				ElementGameCanvas.getInstance().episode <= maxLevel);
	}
}
