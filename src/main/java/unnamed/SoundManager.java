package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The background music, and the stopping of every sound. Sound plays only while the sound switch
 * (the game's soundEnabled) is on.
 */
public final class SoundManager {
	private static Player music;

	/** Opens a player on a sound of the jar, or null where the device cannot play it. */
	static Player open(String name) {
		try {
			Player p = Manager.createPlayer(SoundManager.class.getResourceAsStream("/" + name), "audio/x-wav");
			p.prefetch();
			return p;
		} catch (Exception e) {
			Log.print("sound " + name + ": " + e);
			return null;
		}
	}

	public static void init() {
		if (music == null) {
			music = open("sounds/music.wav");
		}
	}

	public final void playMusic() {
		if (music == null || !ElementGameCanvas.getInstance().soundEnabled) {
			return;
		}
		try {
			music.setLoopCount(-1);
			music.start();
		} catch (Exception e) {
			Log.print("music: " + e);
		}
	}

	public static void stop() {
		try {
			if (music != null) {
				music.stop();
			}
		} catch (Exception e) {
			Log.print("music: " + e);
		}
	}

	public final void stopAll() {
		stop();
		SoundEffects.stopAll();
	}
}
