package unnamed;

/**
 * Made in load step 1 and kept by the game; no screen asks it for anything yet.
 */
public final class TooltipHelper {
	private ElementGameCanvas game;

	public TooltipHelper(ElementGameCanvas game) {
		this.game = game;
	}
}
