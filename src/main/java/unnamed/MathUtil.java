package unnamed;

import java.util.Random;

public final class MathUtil {
	private static Random random = new Random();

	/**
	 * A random whole number from 0 to n, both included.
	 */
	public static int random(int n) {
		return n > 0 ? random.nextInt(n + 1) : 0;
	}

	public static int randomInt(int n) {
		return random(n);
	}

	public static int randomUpTo(int n) {
		return random(n);
	}

	public static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}

	/**
	 * Reseeds the generator from the clock and returns the new seed.
	 */
	public static long newSeed() {
		long seed = System.currentTimeMillis();
		random.setSeed(seed);
		return seed;
	}

	/**
	 * Sum of the stored element ids (Storage offsets 79 to 1075), kept beside the progress.
	 */
	public static long checksum() {
		long sum = 0;
		for (int off = 79; off < 1075; off += 4) {
			sum += Storage.getInt(off);
		}
		return sum;
	}
}
