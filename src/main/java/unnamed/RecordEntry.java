package unnamed;

public final class RecordEntry {
	public String name = "";
	public String label = "";
	public long timestamp = 0;

	/**
	 * The third and fourth arguments are not stored, and timestamp always starts at 0.
	 */
	public RecordEntry(String n, String f, String str, int s) {
		this.name = n;
		this.label = f;
		timestamp = 0;
	}

	public RecordEntry() {
		name = "";
		label = "";
		timestamp = 0;
	}
}
