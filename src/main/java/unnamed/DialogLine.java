package unnamed;

public final class DialogLine {
	public String header = "";
	public String text = "";
	public String inputHint = "";
	public String body2 = "";
	public String buttonText = "";
	public boolean next = false;
	
	/**
	 * Copies field by field. The strings are shared.
	 */
	public DialogLine(DialogLine line) {
		header = line.header;
		text = line.text;
		inputHint = line.inputHint;
		body2 = line.body2;
		buttonText = line.buttonText;
		next = line.next;
	}

	/**
	 * Next keeps its default of false.
	 */
	public DialogLine(String string, String string1, String text2, String text3, String text4) {
		header = string;
		text = string1;
		inputHint = text2;
		body2 = text3;
		buttonText = text4;
	}

	/**
	 * Every text field is an empty string and next is false.
	 */
	public DialogLine() {
	}
}
