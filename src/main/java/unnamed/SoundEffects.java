package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.media.Player;

/**
 * Short sounds by number, from sounds/sfx_N.wav. Nothing plays while the sound switch is off, and
 * switching it off also stops the music.
 */
public final class SoundEffects {
	private static Hashtable players = new Hashtable();
	private ElementGameCanvas game;

	public SoundEffects(ElementGameCanvas game) {
		this.game = game;
	}

	public final void play(int id) {
		if (!game.soundEnabled) {
			SoundManager.stop();
			return;
		}
		Integer key = new Integer(id);
		Player p = (Player) players.get(key);
		if (p == null) {
			p = SoundManager.open("sounds/sfx_" + id + ".wav");
			if (p == null) {
				return;
			}
			players.put(key, p);
		}
		try {
			p.stop();
			p.setMediaTime(0);
			p.start();
		} catch (Exception e) {
			Log.print("sound " + id + ": " + e);
		}
	}

	static void stopAll() {
		Enumeration e = players.elements();
		while (e.hasMoreElements()) {
			try {
				((Player) e.nextElement()).stop();
			} catch (Exception x) {
			}
		}
	}
}
