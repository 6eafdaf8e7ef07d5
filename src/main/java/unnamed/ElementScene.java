package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Screen transition: tiles slide between slots while old pieces fade out and new ones fade in.
 */
public final class ElementScene extends Effect {

	public final int getLayer() {
		return priority;
	}

	public final void update() {
		try {
			// Elapsed grows 1/60 per update and the effect ends at 0.25, which is 15 updates. That
			// matches the /15 velocities, so moving tiles land exactly as it finishes.
			elapsed += 0.016666668F;

			int len = tiles.size();
			for (int i = 0; i < len; i++) {
				ReactionSlot es = (ReactionSlot)tiles.elementAt(i);
				if (es.moving) {
					es.x += es.vx;
					es.y += es.vy;
					es.rot += es.vrot;
					es.scale += es.vscale;
				}
			}
			// The start sound plays once per layout, on the first update.
			if (!settled) {
				settled = true;
				game.soundEffects.play(5);
			}
		} catch (Exception ex) {
		}
	}
	public final void draw(Graphics g) {
		try {
			int len = tiles.size();
			for (int i = 0; i < len; i++) {
				ReactionSlot es = (ReactionSlot)tiles.elementAt(i);
				game.elementRenderer.drawSlot(g, es);
			}
			len = pieces.size();
			for (int i = 0; i < len; i++) {
				ElementItem es = (ElementItem)pieces.elementAt(i);
				if (!es.moving)
					game.elementRenderer.drawElementWithSway(g, es, true);
			}
			// Moving old pieces fade out. At elapsed 0.125, alpha is 127 and they are drawn at
			// 128.
			if (this.elapsed <= 0.25F) {
				int alpha = (int)(255f * elapsed / 0.25F);
				for (int i = 0; i < len; i++) {
					ElementItem es = (ElementItem)pieces.elementAt(i);
					if (es.moving)
						game.elementRenderer.drawElementWithAlpha(g, es, 255 - alpha);
				}
			}
			if (this.elapsed >= 0f) {
				// Moving target pieces fade in. They are drawn at 0 when elapsed is 0 and at 255
				// when it is 0.25.
				int alpha = (int)(255f * (0.25F - elapsed) / 0.25F);
				len = this.targetPieces.size();
				for (int i = 0; i < len; i++) {
					ElementItem es = (ElementItem)targetPieces.elementAt(i);
					if (es.moving) {
						game.elementRenderer.drawElementWithAlpha(g, es, 255 - alpha);
					}
				}
			}
		} catch (Exception ex) {
		}
	}

	public final boolean isFinished() {
		return elapsed >= 0.25F;
	}
	
	public Vector pending = new Vector();
	
	private Vector queue = new Vector();
	private Vector tiles = new Vector();
	public Vector pieces = new Vector();
	private Vector targetPieces = new Vector();
	
	/**
	 * Call this after loadFrom. Pending slots are copied into tiles, and the queue is used up.
	 */
	public final void layoutTiles() {
		settled = false;
		elapsed = 0f;

		tiles.removeAllElements();
		{
			for (int i = 0, len = pending.size(); i < len; i++) {
				ReactionSlot d = (ReactionSlot)pending.elementAt(i);
				ReactionSlot es;
				es = new ReactionSlot(d);
				tiles.addElement(es);
			}
			pending.removeAllElements();
		}
		
		// move a matching tile to each queued slot, or slide the slot in from the nearer edge
		while (!queue.isEmpty()) {
			// Queued slots are taken from the end.
			ReactionSlot d = (ReactionSlot)queue.elementAt(queue.size() - 1);
			queue.removeElementAt(queue.size() - 1);
			
			Vector slots = new Vector();
			for (int i = 0; i < tiles.size(); i++) {
				ReactionSlot es = (ReactionSlot)tiles.elementAt(i);
				if (!es.moving && es.element.name.equals(d.element.name)) {
					slots.addElement(es);
				}
			}

			// Only the first idle tile with the same name is reused. Once it is moving it cannot
			// match again, so duplicate names each claim a separate tile.
			if (slots.size() > 0) {
				ReactionSlot es = (ReactionSlot)slots.elementAt(0);
				es.moving = true;
				es.vx = (d.x - es.x) / 15.0F;
				es.vy = (d.y - es.y) / 15.0F;
				es.vscale = (d.scale - es.scale) / 15.0F;
				es.vrot = (d.rot - es.rot) / 15.0F;
			} else {
				d.moving = true;
				float offset = d.x;
				// Start just off the nearer edge and slide in over 15 updates. With width 240 and
				// x 100, the slot starts at -48 with vx 148/15, about 9.87.
				d.x = offset < game.playAreaWidth / 2 ? -48.0F : game.playAreaWidth;
				d.vx = (offset - d.x) / 15.0F;
				d.vy = 0;
				d.vscale = 0;
				d.vrot = 0;
				ReactionSlot es = new ReactionSlot(d);
				tiles.addElement(es);
			}
		}

		// slide the remaining tiles off to the nearer edge
		for (int i = 0; i < tiles.size(); i++) {
			ReactionSlot es = (ReactionSlot)tiles.elementAt(i);
			if (!es.moving) {
				es.moving = true;
				es.vx = ((es.x < game.playAreaWidth / 2 ? -48.0F : game.playAreaWidth) - es.x) / 15.0F;
				es.vy = 0;
				es.vscale = 0;
				es.vrot = 0;
			}
		}
		// A piece that matches a target with the same position, depth and recipes stays still.
		// Each target is matched at most once, and every unmatched target checked is set moving.
		for (int i = 0; i < pieces.size(); i++) {
			ElementItem es = (ElementItem)pieces.elementAt(i);
			if (!es.matched) {
				es.moving = true;
			
				for (int j = 0; j < targetPieces.size(); j++) {
					ElementItem min = (ElementItem)targetPieces.elementAt(j);
					if (!min.matched) {
						min.moving = true;
			
						if (es.x == min.x && es.y == min.y &&
								es.z == min.z && es.item.title.equals(min.item.title)) {
							es.moving = false;
							min.moving = false;
			
							es.matched = true;
							min.matched = true;
							break;
						}
					}
				}
			}
		}
		
		// With no tiles there is nothing to animate, so the effect finishes immediately.
		if (tiles.size() == 0) {
			elapsed = 0.25F;
		}
	}
	
	private boolean settled;

	private ElementGameCanvas game;

	public ElementScene(ElementGameCanvas point) {
		super();
		game = point;
	}
	
	public int priority;
	
	/**
	 * The queue is filled from onLoad and the targets from onUnload. Any exception leaves these
	 * lists as far as they were filled.
	 */
	public final void loadFrom(Screen screen) {
		try {
			queue.removeAllElements();
			screen.onLoad(queue);
			targetPieces.removeAllElements();
			screen.onUnload(targetPieces);
			
			for (int i = 0; i < targetPieces.size(); i++) {
				ElementItem es = (ElementItem) targetPieces.elementAt(i);
				es.matched = false;
				es.moving = true;
			}
		} catch (Exception ex) {
		}
	}

	public final boolean blocksInput() {
		return false;
	}
}
