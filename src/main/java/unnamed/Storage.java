package unnamed;

import javax.microedition.rms.RecordStore;

import mcf.Application;

/**
 * The save buffer, kept as record 1 of the record store "elements". Values sit at fixed offsets:
 * booleans (1 byte) at 0-2, ints (4 bytes) at 3-79, element ids at 83 + i * 4, longs at
 * 1075 + 16 * k, strings in 1024-byte slots from 1171, and the reaction history from 5267.
 */
public class Storage {
	public static final String NAME = "elements";
	public static final int SIZE = 8192;

	static byte[] buffer = new byte[SIZE];
	/** True once the record exists, so values read back are stored ones, not defaults. */
	static boolean stored;

	public static int startCount;
	public static int frameCount;
	public static long totalTime;

	public static void open() {
		Settings.load();
	}

	public static void save() {
		try {
			RecordStore rs = RecordStore.openRecordStore(NAME, true);
			if (rs.getNumRecords() == 0) {
				rs.addRecord(buffer, 0, SIZE);
			} else {
				rs.setRecord(1, buffer, 0, SIZE);
			}
			rs.closeRecordStore();
			stored = true;
		} catch (Exception e) {
			Log.print("save failed: " + e);
		}
	}

	public static void commit() {
		save();
	}

	public static void putInt(int value, int offset) {
		for (int i = 0; i < 4; i++) {
			buffer[offset + i] = (byte) (value >> (24 - 8 * i));
		}
	}

	public static void writeInt(int value, int offset) {
		putInt(value, offset);
	}

	public static void putBoolean(boolean value, int offset) {
		buffer[offset] = (byte) (value ? 1 : 0);
	}

	public static void writeBoolean(boolean value, int offset) {
		putBoolean(value, offset);
	}

	public static void writeLong(long value, int offset) {
		putInt((int) (value >> 32), offset);
		putInt((int) value, offset + 4);
	}

	/**
	 * Stored as a 2-byte length and the UTF-8 bytes, cut to fit the 1024-byte slot.
	 */
	public static void writeString(String value, int offset) {
		try {
			byte[] b = value.getBytes("UTF-8");
			int n = Math.min(b.length, 1022);
			buffer[offset] = (byte) (n >> 8);
			buffer[offset + 1] = (byte) n;
			System.arraycopy(b, 0, buffer, offset + 2, n);
		} catch (Exception e) {
			Log.print("writeString failed: " + e);
		}
	}

	static int getInt(int offset) {
		int v = 0;
		for (int i = 0; i < 4; i++) {
			v = (v << 8) | (buffer[offset + i] & 0xff);
		}
		return v;
	}

	static long getLong(int offset) {
		return ((long) getInt(offset) << 32) | (getInt(offset + 4) & 0xffffffffL);
	}

	static String readString(int offset) {
		int n = ((buffer[offset] & 0xff) << 8) | (buffer[offset + 1] & 0xff);
		try {
			return new String(buffer, offset + 2, n, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Opens an address (a rating page, say) through the MIDlet's platformRequest.
	 */
	public static void report(String address) {
		try {
			Application.instance.platformRequest(address);
		} catch (Exception e) {
			Log.print("platformRequest failed: " + e);
		}
	}
}
