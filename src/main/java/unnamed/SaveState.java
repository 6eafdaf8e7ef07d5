/*
 * Stores game state through Storage at fixed offsets. save first calls Settings.flush, then writes
 * int values at offsets 3 to 75 in steps of 4, long values from 1075 to 1155 in steps of 16 and
 * strings at 1171, 2195, 3219 and 4243. It sets the flag at 2 last and then calls Storage.save.
 * load reads the same offsets back into the canvas, the toolbar and this object, so both methods
 * must use matching offsets for each value.
 */
package unnamed;

public final class SaveState {
	public boolean soundOn = false;

	public long playTime;
	public long bestTime;
	public long score;

	boolean vibrateOn = false;

	// writes the current game state into storage and commits it
	public final void save() {
		ElementGameCanvas gc = ElementGameCanvas.getInstance();
		Settings.flush();

		Storage.writeInt(gc.soundEnabled ? 1 : 0, 3);
		Storage.writeInt(gc.showIntro ? 1 : 0, 7);

		// The checksum goes to 1075, an offset that load does not read.
		Storage.writeLong(MathUtil.checksum(), 1075);

		Storage.writeLong(playTime, 1091);
		Storage.writeLong(bestTime, 1107);
		Storage.writeLong(score, 1123);

		// Stored in units of 60 and multiplied back on load, so a remainder is lost: 125 becomes 2
		// and comes back as 120.
		Storage.writeInt(gc.toolbar.elapsedMillis / 60, 11);
		Storage.writeInt(gc.toolbar.bestCombo, 15);
		Storage.writeInt(gc.toolbar.score, 19);

		Storage.writeInt(gc.extraHints, 23);
		Storage.writeInt(gc.kidsSafeMode ? 1 : 0, 27);
		Storage.writeInt(gc.maxEpisode, 31);
		Storage.writeInt(gc.episodeStatus, 35);
		Storage.writeInt(gc.episode, 39);
		Storage.writeLong(gc.toolbar.lastMessage, 1139);
		Storage.writeLong(gc.toolbar.rechargeEnd, 1155);
		Storage.writeInt(gc.purchaseCount, 43);
		Storage.writeInt(gc.kidsPin, 47);
		Storage.writeInt(gc.gamesUnlocked ? 1 : 0, 51);
		Storage.writeInt(gc.bonusUnlocked ? 1 : 0, 55);
		Storage.writeInt(gc.finishedFlag ? 1 : 0, 59);
		Storage.writeInt(gc.vibrationOn ? 1 : 0, 63);
		Storage.writeInt(gc.pendingBuy ? 1 : 0, 67);
		Storage.writeInt(soundOn ? 1 : 0, 75);

		Storage.writeInt(vibrateOn ? 1 : 0, 71);

		Storage.writeString(gc.announcementText, 1171);
		Storage.writeString(gc.iconPath, 2195);

		Storage.writeString(gc.appName, 3219);
		Storage.writeString(gc.appCode, 4243);

		// Written after every value, so load finds the flag only once a save has got this far.
		Storage.writeBoolean(true, 2);

		Storage.save();
	}

	/**
	 * Reads back what save wrote, from the same offsets. Nothing is read until save has run once
	 * (the flag at 2).
	 */
	public final void load() {
		ElementGameCanvas gc = ElementGameCanvas.getInstance();
		Settings.load();
		// Before the first save, load returns and leaves every field at its current value.
		if (!Settings.getBoolean(2, false)) {
			return;
		}

		gc.soundEnabled = Storage.getInt(3) != 0;
		gc.showIntro = Storage.getInt(7) != 0;

		playTime = Storage.getLong(1091);
		bestTime = Storage.getLong(1107);
		score = Storage.getLong(1123);

		gc.toolbar.elapsedMillis = Storage.getInt(11) * 60;
		gc.toolbar.bestCombo = Storage.getInt(15);
		gc.toolbar.score = Storage.getInt(19);

		gc.extraHints = Storage.getInt(23);
		gc.kidsSafeMode = Storage.getInt(27) != 0;
		gc.maxEpisode = Storage.getInt(31);
		gc.episodeStatus = Storage.getInt(35);
		gc.episode = Storage.getInt(39);
		gc.toolbar.lastMessage = Storage.getLong(1139);
		gc.toolbar.rechargeEnd = Storage.getLong(1155);
		// A recharge still running goes on; Toolbar.update counts its seconds from rechargeEnd.
		gc.toolbar.remainingSeconds = gc.toolbar.rechargeEnd > System.currentTimeMillis() ? Toolbar.RECHARGE : 0;
		gc.purchaseCount = Storage.getInt(43);
		gc.kidsPin = Storage.getInt(47);
		gc.gamesUnlocked = Storage.getInt(51) != 0;
		gc.bonusUnlocked = Storage.getInt(55) != 0;
		gc.finishedFlag = Storage.getInt(59) != 0;
		gc.vibrationOn = Storage.getInt(63) != 0;
		gc.pendingBuy = Storage.getInt(67) != 0;
		soundOn = Storage.getInt(75) != 0;
		vibrateOn = Storage.getInt(71) != 0;

		gc.announcementText = Storage.readString(1171);
		gc.iconPath = Storage.readString(2195);
		gc.appName = Storage.readString(3219);
		gc.appCode = Storage.readString(4243);
	}

	public SaveState() {
	}
}
