package unnamed;

import javax.microedition.rms.RecordStore;

/**
 * Reads the save buffer back from the record store. A value that was never stored reads as the
 * caller's default.
 */
public final class Settings extends Storage {
	public static void load() {
		try {
			RecordStore rs = RecordStore.openRecordStore(NAME, true);
			stored = rs.getNumRecords() > 0;
			if (stored) {
				byte[] b = rs.getRecord(1);
				System.arraycopy(b, 0, buffer, 0, Math.min(b.length, SIZE));
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			Log.print("load failed: " + e);
		}
	}

	public static void flush() {
		save();
	}

	public static int getInt(int offset, int def) {
		return stored ? getInt(offset) : def;
	}

	public static boolean getBoolean(int offset, boolean def) {
		return stored ? buffer[offset] != 0 : def;
	}
}
