/*
 * Holds a name and a label with timestamp 0; the four-argument constructor keeps only name and
 * label.
 */
package unnamed;

public final class RecordEntry {
	public String name = "";
	public String label = "";
	public long timestamp = 0;

	public RecordEntry(String name, String label, String str, int s) {
		this.name = name;
		this.label = label;
		timestamp = 0;
	}

	public RecordEntry() {
		name = "";
		label = "";
		timestamp = 0;
	}
}
