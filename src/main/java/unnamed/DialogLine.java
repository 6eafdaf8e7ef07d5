package unnamed;

public final class DialogLine {
	public String speaker = "";
	public String text = "";
	public String hint = "";
	public String extra = "";
	public String footer = "";
	public boolean read = false;
	
	/**
	 * Copies field by field. The strings are shared.
	 */
	public DialogLine(DialogLine line) {
		speaker = line.speaker;
		text = line.text;
		hint = line.hint;
		extra = line.extra;
		footer = line.footer;
		read = line.read;
	}

	/**
	 * Read keeps its default of false.
	 */
	public DialogLine(String string, String string1, String text2, String text3, String text4) {
		speaker = string;
		text = string1;
		hint = text2;
		extra = text3;
		footer = text4;
	}

	/**
	 * Every text field is an empty string and read is false.
	 */
	public DialogLine() {
	}
}
