package unnamed;

public final class TextEntry {
	public String title = "";
	public boolean next = false;
	public String body = "";
	public int type = 0;
	public String footer = "";
	
	/**
	 * Offset and hidden are not stored, and next always starts false.
	 */
	public TextEntry(String title, String text, int type, int offset, boolean hidden, String footer) {
		this.title = title;
		this.next = false;
		this.body = text;
		this.type = type;
		this.footer = footer;
	}
}
