package unnamed;

/**
 * A text with a key and an author: a cutscene line (number, text) or a quote shown after a
 * discovery (element title, quote, author).
 */
public final class ComboResult {
	public String key = "";
	public String text = "";
	public String author = "";

	public ComboResult(String key, String text, String author) {
		this.key = key;
		this.text = text;
		this.author = author;
	}

	public ComboResult() {
	}
}
