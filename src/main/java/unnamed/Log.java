package unnamed;

/**
 * Debug output to the console.
 */
public final class Log {
	public static void print(String s) {
		System.out.println(s);
	}

	public static void write(String s) {
		print(s);
	}
}
