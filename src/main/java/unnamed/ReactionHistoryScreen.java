/*
 * A scrollable list of past reactions held by game.historyManager, with dragging, flinging and an
 * elastic return at the ends. Pointer-down starts a drag, each drag moves offset by the finger's
 * change in y, and pointer-up turns the last change into a velocity. onUpdate applies that
 * velocity and eases offset back when it leaves the range from 0 to the list height minus the view
 * height. paint draws only the rows near the visible band inside a clip, and shows a scroller
 * while dragging or moving.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ReactionHistoryScreen extends Screen
{
	private boolean dragging;
	private boolean moved;
	private int lastY;
	private int deltaY;
	private int totalDelta;
	private float velocity;
	private float offset;
	private float elapsed;
	private float lastElapsed;

	private ElementGameCanvas game;

	public ReactionHistoryScreen( ElementGameCanvas game )
	{
		this.game = game;
		velocity = 0;
		offset = 0;
	}

	public final void onShow( int layoutId )
	{
		game.historyManager.reset();

		// Starts scrolled to the last page. Example: 12 items, 5 visible rows and 44-pixel rows
		// give 308.
		offset = ( game.historyManager.items.size() - game.historyManager.visibleRows ) * game.historyManager.rowHeight;
		offset = ElementGameCanvas.clamp( offset, 0, offset );
	}

	public final void onUpdate()
	{
		if( dragging )
		{
			// Each update while dragging counts as 1/30 of a second.
			elapsed += ( 1.0f / 30.0f );
		}

		moved = false;
		// Velocity is not reduced here. It keeps moving the list until the offset leaves the valid
		// range, where it is zeroed, or until a new pointer-down clears it.
		if( Math.abs( velocity ) > 2.0f )
		{
			offset += velocity;
			moved = true;
		}

		float virtual_list_height = ( game.historyManager.items.size() * game.historyManager.rowHeight );
		float max_scroll_value = ElementGameCanvas.clamp( virtual_list_height - game.historyManager.viewHeight, 0, virtual_list_height - game.historyManager.viewHeight );

		if( offset < 0 )
		{
			// Eases back by 1 + overshoot / 10 per update. Example: offset -50 becomes -44.
			offset += ( 1 + ( -offset ) / 10.0f );
			offset = ElementGameCanvas.clamp( offset, offset, 0 );

			velocity = 0;
		}
		else if( offset > 0 && offset > max_scroll_value )
		{
			// Past the end the same easing applies. Example: with max 300, an offset of 350
			// becomes 344.
			offset -= ( 1 + ( ( offset - max_scroll_value ) / 10.0f ) );
			offset = ElementGameCanvas.clamp( offset, max_scroll_value, offset );

			velocity = 0;
		}
	}

	public final boolean isTouchable() { return true; }

	public final void paint( Graphics g )
	{
		final HistoryList history = game.historyManager;
		final float scroll = offset;
		final boolean show_scroller = dragging || moved;

		history.drawCounter = 0;

		final int entry_count = history.items.size();
		final float column_width = history.game.plusSprite.getWidth() - 8.0f;
		// The list band is centred between a 16-pixel top area and a 40-pixel bottom area.
		final float top = 16 + ( history.game.screenHeight - 16 - 40 - history.viewHeight ) / 2;
		final float bottom = top + history.viewHeight;

		final int clip_x = g.getClipX();
		final int clip_y = g.getClipY();
		final int clip_width = g.getClipWidth();
		final int clip_height = g.getClipHeight();

		if( show_scroller )
		{
			final float max_scroll = ( history.items.size() - history.visibleRows ) * history.rowHeight;
			// Scroll position is mapped to 0..1 and the thumb is placed that far along the track,
			// which is the view height minus the thumb's height.
			final float position = ElementGameCanvas.clamp( scroll / ElementGameCanvas.clamp( max_scroll, 0.0f, max_scroll ), 0.0f, 1.0f );
			final float track_length = history.viewHeight - history.game.scrollerSprite.getHeight();
			history.game.scrollerSprite.drawAt( g, history.game.screenWidth - history.game.scrollerSprite.getWidth(), top + track_length * position );
		}

		// rows are drawn only inside the list area
		g.setClip( 0, (int)top, history.game.screenWidth, (int)( bottom - top ) );
		for( int i = 0; i < entry_count; i++ )
		{
			final float row_y = top + i * history.rowHeight - scroll;

			// skip rows that are more than one row outside the list area
			if( !( row_y < top - history.rowHeight ) && !( row_y > bottom + history.rowHeight ) )
			{
				DialogLine entry = (DialogLine)history.items.elementAt( i );
				history.drawLabelWithAlpha( g, entry.firstInput, 1.0f, row_y, 1.0f, 255 );

				history.game.plusSprite.setTint( 255.0f, 255.0f, 255.0f, 255.0f );
				history.game.plusSprite.draw( g, 41.0f, row_y, history.game.plusSprite.getWidth(), 44.0f );
				history.game.plusSprite.setTint( 255.0f, 255.0f, 255.0f, 255.0f );

				// Columns: first input at 1, plus at 41, second input at cw + 45, equals at cw +
				// 85, results at 2cw + 88, 2cw + 133 and 2cw + 178, where cw is the plus sprite's
				// width minus 8.
				float label_x = column_width + 45.0f;
				history.drawLabelWithAlpha( g, entry.secondInput, label_x, row_y, 1.0f, 255 );
				label_x += 44.0f;

				history.game.equalSprite.setTint( 255.0f, 255.0f, 255.0f, 255.0f );
				history.game.equalSprite.draw( g, label_x - 4.0f, row_y, history.game.equalSprite.getWidth(), 44.0f );
				history.game.equalSprite.setTint( 255.0f, 255.0f, 255.0f, 255.0f );

				label_x += ( column_width - 1.0f );
				history.drawLabelWithAlpha( g, entry.firstResult, label_x, row_y, 1.0f, 255 );
				label_x += 45.0f;
				history.drawLabelWithAlpha( g, entry.secondResult, label_x, row_y, 1.0f, 255 );
				history.drawLabelWithAlpha( g, entry.thirdResult, label_x + 45.0f, row_y, 1.0f, 255 );
			}
		}
		// The caller's clip is restored so later drawing is not confined to the list band.
		g.setClip( clip_x, clip_y, clip_width, clip_height );
	}

	public final String getTitle() { return "Reactions history:"; }

	public final int getLayoutId() { return 7; }

	public final boolean onPointerDown( int x, int y )
	{
		dragging = true;

		lastY = y;

		deltaY = 0;
		totalDelta = 0;

		velocity = 0;

		lastElapsed = 0;
		elapsed = 0;

		return true;
	}

	public final boolean onPointerDrag( int x, int y )
	{
		if( !dragging )
		{
			return false;
		}

		// Moving the finger up increases offset, which scrolls toward later rows.
		final int delta_y = deltaY = lastY - y;
		offset += (float)delta_y;

		totalDelta += delta_y;

		lastY = y;

		// Remembers when the last movement happened, for the velocity worked out on release.
		lastElapsed = elapsed;

		return true;
	}

	public final boolean onPointerUp( int x, int y )
	{
		if( !dragging )
		{
			return false;
		}

		// Only the last drag step counts, divided by the time since the press. Example: deltaY 30
		// at 0.25 s gives 30 / 0.25 / 60 * 2 = 4 pixels per update.
		if( deltaY != 0 && lastElapsed != 0 )
		{
			velocity = ( (float)deltaY / lastElapsed / 60.0f ) * 2;
			elapsed = 0;
		}

		dragging = false;
		return true;
	}

	public final void onLoad( Vector models ) { }
	public final void onUnload( Vector models ) { }
}
