package unnamed;

public final class TextEntry {
	public String title = "";
	public boolean seen = false;
	public String body = "";
	public int kind = 0;
	public String note = "";
	
	/**
	 * Offset and hidden are not stored, and seen always starts false.
	 */
	public TextEntry(String title, String text, int type, int offset, boolean hidden, String footer) {
		this.title = title;
		this.seen = false;
		this.body = text;
		this.kind = type;
		this.note = footer;
	}
}
