package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The 40 px bar at the bottom: the board, the hint, the reaction history, help, options, about and
 * the title screen. It is hidden and takes no taps on the title screen, while the current screen
 * is not visible (the cutscenes), and on the completion screen until that screen activates it.
 */
public final class Toolbar {
	/** Seconds a hint takes to recharge. */
	public static final int RECHARGE = 300;
	private static final int[] LAYOUTS = { 1, 0, 7, 9, 23, 24, 13 };
	private static final String[] ICONS = { "board", "hint", "history", "help", "options", "about", "title" };

	public static boolean enabled;

	public int hintCount, missCount, score, bestCombo, elapsedMillis;
	public int remainingSeconds;
	/** When the running recharge ends, in ms (0 when none runs). */
	public long rechargeEnd;
	public long lastMessage;
	public long randomSeed;

	private ElementGameCanvas game;
	private ImageResource bar;
	private ImageResource[] icons = new ImageResource[ICONS.length];
	private int lastLayout;

	public Toolbar(ElementGameCanvas game) {
		this.game = game;
	}

	public final void init() {
		bar = ImageLoader.loadImage("toolbar/bar.png");
		for (int i = 0; i < ICONS.length; i++) {
			icons[i] = ImageLoader.loadImage("toolbar/" + ICONS[i] + ".png");
		}
	}

	private boolean isShown() {
		return enabled && game.layout != 13 && game.currentLayout != null && game.currentLayout.isVisible();
	}

	private int top() {
		return game.screenHeight - 40;
	}

	/** Counts the recharge down, and hides the bar when the completion screen opens. */
	public final void update() {
		if (game.layout == 22 && lastLayout != 22) {
			enabled = false;
		}
		lastLayout = game.layout;

		if (remainingSeconds <= 0) {
			rechargeEnd = 0;
		} else {
			remainingSeconds = (int) Math.max(0, (rechargeEnd - System.currentTimeMillis() + 999) / 1000);
		}
	}

	public final void paint(Graphics g) {
		if (!isShown()) {
			return;
		}
		bar.draw(g, 0, top(), game.screenWidth, 40);
		float w = game.screenWidth / (float) ICONS.length;
		for (int i = 0; i < ICONS.length; i++) {
			// The hint shows dimmed while it recharges.
			icons[i].setAlpha(i == 1 && remainingSeconds > 0 ? 96 : 255);
			icons[i].draw(g, i * w + 1, top() + 3, w - 2, 34);
		}
		icons[1].setAlpha(255);
	}

	public final boolean onPointerDown(int x, int y) {
		return isShown() && y >= top();
	}

	public final boolean onPointerUp(int x, int y) {
		if (!isShown() || y < top()) {
			return false;
		}
		int i = Math.min(ICONS.length - 1, x * ICONS.length / game.screenWidth);
		game.soundEffects.play(0);
		if (i == 1) {
			hint();
		} else {
			game.changeLayout(LAYOUTS[i]);
		}
		return true;
	}

	/** A hint while none recharges, and then the recharge; during it, the offers screen. */
	private void hint() {
		if (remainingSeconds > 0) {
			game.changeLayout(30);
			return;
		}
		int before = hintCount;
		game.showSuggestion(game.getLayout());
		if (hintCount > before) {
			remainingSeconds = RECHARGE;
			rechargeEnd = System.currentTimeMillis() + RECHARGE * 1000L;
			game.saveManager.save();
		}
	}

	/** Changes the extra hints by n. */
	public final void addExtraHints(int n) {
		game.extraHints += n;
		game.saveManager.save();
	}

	/** Gives n extra hints and says so. */
	public final void show(int n) {
		addExtraHints(n);
		lastMessage = System.currentTimeMillis();
		game.hud.showMessage("You got " + n + " extra hints!");
	}

	/** Clears the counters for a new episode. */
	public final void reset() {
		hintCount = 0;
		missCount = 0;
		score = 0;
		bestCombo = 0;
		elapsedMillis = 0;
	}

	public final void activate() {
		enabled = true;
	}
}
