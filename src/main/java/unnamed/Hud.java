package unnamed;

import javax.microedition.lcdui.Graphics;

import mcf.Application;

/**
 * The title screen (layout 13): the Loading panel while the game loads, then Play (the intro on a
 * new game, the board after), the second help page and the promotion. It also holds the message
 * box laid over any screen; a tap dismisses it.
 */
public final class Hud {
	private ElementGameCanvas game;
	private ImageResource background;
	private ImageResource paper;
	private HotspotAnimation[] buttons = new HotspotAnimation[3];
	private static final String[] LABELS = { "Play", "More help", "Promotion" };
	private static final int[] LAYOUTS = { 0, 10, 29 };
	private String message;

	public final void attach(ElementGameCanvas game) {
		this.game = game;
		reload(game);
	}

	public final void reload(ElementGameCanvas game) {
		background = ImageLoader.loadImage("interface/bkg.png");
		paper = ImageLoader.loadImage("interface/litle_paper.png");
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = new HotspotAnimation(60f, 180f + i * 60);
			buttons[i].load("interface/hud_button.png");
		}
	}

	public final void paint(Graphics g) {
		background.draw(g, 0, 0, game.screenWidth, game.screenHeight);
		TextFont font = game.fontHeader;
		font.setColor(0, 0, 0);
		float x = (game.screenWidth - paper.width) / 2f;
		if (!game.initialized) {
			float y = (game.screenHeight - paper.height) / 2f;
			paper.draw(g, x, y);
			font.draw(g, "Loading...", x + (paper.width - font.getWidth("Loading...")) / 2f, y + 50);
			return;
		}
		paper.draw(g, x, 60);
		String name = Application.name == null ? "" : Application.name;
		font.draw(g, name, (game.screenWidth - font.getWidth(name)) / 2f, 110);
		for (int i = 0; i < buttons.length; i++) {
			HotspotAnimation b = buttons[i];
			b.draw(g);
			font.draw(g, LABELS[i], b.x + (b.width - font.getWidth(LABELS[i])) / 2f,
					b.y + b.height / 2 + font.stringHeight("A") / 2);
		}
	}

	/** The message box, over everything else. */
	public final void paintTop(Graphics g) {
		if (message == null) {
			return;
		}
		TextFont font = game.fontHeader;
		float x = (game.screenWidth - paper.width) / 2f;
		float y = (game.screenHeight - paper.height) / 2f;
		paper.draw(g, x, y);
		font.setColor(0, 0, 0);
		font.wrapText(message, paper.width - 20, true);
		font.draw(g, message, x + (paper.width - font.wrappedWidth(message)) / 2f, y + 40);
	}

	public final void onTap(int x, int y) {
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i].contains(x, y)) {
				game.soundEffects.play(0);
				if (i == 0) {
					ElementGameCanvas.enableToolbar();
					game.startMainQuest();
				} else {
					game.changeLayout(LAYOUTS[i]);
				}
				return;
			}
		}
	}

	public final void showMessage(String text) {
		message = text;
	}

	public final boolean isBusy() {
		return message != null;
	}

	public final boolean isShowing() {
		return isBusy();
	}

	public final void dismiss() {
		message = null;
	}

	/** Entering and leaving the title screen, and each frame: the title keeps no state of its own. */
	public final void show() {
	}

	public final void hide() {
	}

	public final void tick() {
	}

	public final void update() {
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].update();
		}
	}
}
