package unnamed;

public final class ItemDef {
	public int id = -1;
	public String title, group;
	public ImageResource image = null;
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
	 * colorD. The last argument is the id that ElementCatalog's lookups compare against.
	 */
	public ItemDef(String title, String group, String imageName, int c4, int c3, int c1, int id) {
		this.title = title;
		this.group = group;
		this.imageName = imageName;
		colorC = c4;
		colorD = c3;
		this.id = id;
		colorA = c1;
	}

	/**
	 * Title and group become new Strings, while image is shared. useCount is not copied and
	 * starts at 0.
	 */
	public ItemDef(ItemDef itemDef) {
		id = itemDef.id;
		title = new String(itemDef.title);
		group = new String(itemDef.group);
		imageName = itemDef.imageName;
		image = itemDef.image;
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
