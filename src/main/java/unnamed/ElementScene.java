/*
 * Animates the change from one layout to another. loadFrom fills queue through screen.onLoad and
 * targetPieces through screen.onUnload, and layoutTiles then consumes that queue, so loadFrom must
 * run first for queued slots to be served. layoutTiles also moves pending slots into tiles and
 * gives every tile a velocity that reaches its goal in 15 updates. update advances elapsed by 1/60
 * a step, so the 0.25 finish is reached after the same 15 updates. draw shows the moving tiles and
 * cross-fades old pieces with new ones, and the board underneath stays hidden.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ElementScene extends Effect {

	public final int getNextLayout() {
		return layoutId;
	}

	public final void update() {
		try {
			// 15 steps of 1/60 reach 0.25, the finish time, which matches the 15-frame velocities
			// set in layoutTiles.
			elapsed += 0.016666668F;

			int len = tiles.size();
			for (int i = 0; i < len; i++) {
				ReactionSlot tile = (ReactionSlot)tiles.elementAt(i);
				if (tile.moving) {
					tile.x += tile.vx;
					tile.y += tile.vy;
					tile.rot += tile.vrot;
					tile.scale += tile.vscale;
				}
			}
			// started is reset by layoutTiles, so sound 5 plays once on the first update of each
			// transition.
			if (!started) {
				started = true;
				game.soundEffects.play(5);
			}
		} catch (Exception ex) {
		}
	}
	public final void draw(Graphics g) {
		try {
			int len = tiles.size();
			for (int i = 0; i < len; i++) {
				ReactionSlot tile = (ReactionSlot)tiles.elementAt(i);
				game.elementRenderer.drawSlot(g, tile);
			}
			len = pieces.size();
			for (int i = 0; i < len; i++) {
				ElementItem piece = (ElementItem)pieces.elementAt(i);
				if (!piece.moving)
					game.elementRenderer.drawElementWithSway(g, piece, true);
			}
			// Moving old pieces fade out: at elapsed 0.1, alpha is 102 and they are drawn at 153.
			if (this.elapsed <= 0.25F) {
				int alpha = (int)(255f * elapsed / 0.25F);
				for (int i = 0; i < len; i++) {
					ElementItem piece = (ElementItem)pieces.elementAt(i);
					if (piece.moving)
						game.elementRenderer.drawElementWithAlpha(g, piece, 255 - alpha);
				}
			}
			// Moving target pieces fade in: at elapsed 0.1, alpha is 153 and they are drawn at
			// 102.
			if (this.elapsed >= 0f) {
				int alpha = (int)(255f * (0.25F - elapsed) / 0.25F);
				len = this.targetPieces.size();
				for (int i = 0; i < len; i++) {
					ElementItem piece = (ElementItem)targetPieces.elementAt(i);
					if (piece.moving) {
						game.elementRenderer.drawElementWithAlpha(g, piece, 255 - alpha);
					}
				}
			}
		} catch (Exception ex) {
		}
	}

	public final boolean isFinished() {
		return elapsed >= 0.25F;
	}
	
	/**
	 * Slots added here enter tiles at the next layoutTiles and are then cleared.
	 */
	public Vector pending = new Vector();
	
	private Vector queue = new Vector();
	private Vector tiles = new Vector();
	public Vector pieces = new Vector();
	private Vector targetPieces = new Vector();
	
	public final void layoutTiles() {
		started = false;
		elapsed = 0f;

		tiles.removeAllElements();
		{
			for (int i = 0, len = pending.size(); i < len; i++) {
				ReactionSlot slot = (ReactionSlot)pending.elementAt(i);
				tiles.addElement(new ReactionSlot(slot));
			}
			pending.removeAllElements();
		}
		
		// move a matching tile to each queued slot, or slide the slot in from the nearer edge
		while (!queue.isEmpty()) {
			// The queue is taken from its end, so the last queued slot gets first pick of the
			// matching tiles.
			ReactionSlot slot = (ReactionSlot)queue.elementAt(queue.size() - 1);
			queue.removeElementAt(queue.size() - 1);
			
			Vector matches = new Vector();
			for (int i = 0; i < tiles.size(); i++) {
				ReactionSlot tile = (ReactionSlot)tiles.elementAt(i);
				// Only tiles that are not yet moving are matched, so each tile serves at most one
				// slot.
				if (!tile.moving && tile.element.name.equals(slot.element.name)) {
					matches.addElement(tile);
				}
			}

			if (matches.size() > 0) {
				ReactionSlot tile = (ReactionSlot)matches.elementAt(0);
				tile.moving = true;
				// The distance is split over 15 updates; a tile at x 10 headed for x 40 gets vx 2.
				tile.vx = (slot.x - tile.x) / 15.0F;
				tile.vy = (slot.y - tile.y) / 15.0F;
				tile.vscale = (slot.scale - tile.scale) / 15.0F;
				tile.vrot = (slot.rot - tile.rot) / 15.0F;
			} else {
				slot.moving = true;
				float targetX = slot.x;
				// The slot starts just off the nearer edge; with width 240 and target x 200 it
				// starts at 240 with vx -40/15.
				slot.x = targetX < game.playAreaWidth / 2 ? -48.0F : game.playAreaWidth;
				slot.vx = (targetX - slot.x) / 15.0F;
				slot.vy = 0;
				slot.vscale = 0;
				slot.vrot = 0;
				tiles.addElement(new ReactionSlot(slot));
			}
		}

		// slide the remaining tiles off to the nearer edge
		for (int i = 0; i < tiles.size(); i++) {
			ReactionSlot tile = (ReactionSlot)tiles.elementAt(i);
			if (!tile.moving) {
				tile.moving = true;
				// With width 240, a tile at x 100 heads for -48, giving vx -148/15.
				tile.vx = ((tile.x < game.playAreaWidth / 2 ? -48.0F : game.playAreaWidth) - tile.x) / 15.0F;
				tile.vy = 0;
				tile.vscale = 0;
				tile.vrot = 0;
			}
		}
		// A piece that matches a target with the same position, depth and title stays still.
		// Each target is matched at most once, and every unmatched target checked is set moving.
		for (int i = 0; i < pieces.size(); i++) {
			ElementItem piece = (ElementItem)pieces.elementAt(i);
			if (!piece.matched) {
				piece.moving = true;
			
				for (int j = 0; j < targetPieces.size(); j++) {
					ElementItem target = (ElementItem)targetPieces.elementAt(j);
					if (!target.matched) {
						target.moving = true;
			
						if (piece.x == target.x && piece.y == target.y &&
								piece.z == target.z && piece.item.title.equals(target.item.title)) {
							piece.moving = false;
							target.moving = false;
			
							piece.matched = true;
							target.matched = true;
							break;
						}
					}
				}
			}
		}
		
		// With no tiles the scene counts as finished at once.
		if (tiles.size() == 0) {
			elapsed = 0.25F;
		}
	}
	
	private boolean started;

	private ElementGameCanvas game;

	public ElementScene(ElementGameCanvas game) {
		super();
		this.game = game;
	}
	
	public int layoutId;
	
	public final void loadFrom(Screen screen) {
		try {
			queue.removeAllElements();
			screen.onLoad(queue);
			targetPieces.removeAllElements();
			screen.onUnload(targetPieces);
			
			// Clearing matched lets layoutTiles pair every target again; targets left unmatched
			// stay moving and fade in.
			for (int i = 0; i < targetPieces.size(); i++) {
				ElementItem piece = (ElementItem) targetPieces.elementAt(i);
				piece.matched = false;
				piece.moving = true;
			}
		} catch (Exception ex) {
		}
	}

	public final boolean showsBoard() {
		return false;
	}
}
