package unnamed;

import java.util.Vector;

import mcf.Application;

/**
 * The widgets of the options screen (elements) and of the about screen (items). Each screen loads
 * and lists them once, on its first show; the x positions are fixed here, the y positions are set
 * by the screens.
 */
public final class OptionsLayout {
	public boolean built, loaded;
	public Vector elements = new Vector();
	public Vector items = new Vector();

	public ImageResource blankElement;
	public HotspotAnimation line1 = new HotspotAnimation(10f, 0f);
	public HotspotAnimation line2 = new HotspotAnimation(10f, 0f);
	public HotspotAnimation soundToggle = new HotspotAnimation(60f, 0f);
	public HotspotAnimation kidsToggle = new HotspotAnimation(60f, 0f);
	public HotspotAnimation arrowDrag = new HotspotAnimation(60f, 0f);
	public HotspotAnimation hole = new HotspotAnimation(150f, 0f);
	public HotspotAnimation planet = new HotspotAnimation(5f, 0f);

	public HotspotAnimation logBackground = new HotspotAnimation(10f, 100f);
	public HotspotAnimation stars = new HotspotAnimation(40f, 205f);

	public OptionsLayout() {
		// The stars play only where there is a rating page to open.
		stars.enabled = Application.hasRatingUrl();
	}

	/** Steps the animations of every widget built so far. */
	public final void update() {
		for (int i = 0; i < elements.size(); i++) {
			((HotspotAnimation) elements.elementAt(i)).update();
		}
		for (int i = 0; i < items.size(); i++) {
			((HotspotAnimation) items.elementAt(i)).update();
		}
	}
}
