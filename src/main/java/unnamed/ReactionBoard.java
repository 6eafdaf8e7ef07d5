/*
 * A screen that lays out discovered, unlocked groups as slots and, once a group is selected, a
 * panel of the available items in that group. mode 1 shows only the group grid, 2 adds the left
 * panel, 3 adds the right panel, and 4 shows both panels and no grid. A tap never changes this
 * board: it copies the board into one of the canvas's board fields, sets the copy's mode and
 * selection, and calls changeLayout. onShow then rebuilds slots and panels from mode and the
 * selection ids, onUpdate animates hover scale from flags set by onDragOver, and onLoad/onUnload
 * append copies of the shown models.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ReactionBoard extends Screen
{
	private Vector slots;
	private SlotPanel leftPanel;
	private SlotPanel rightPanel;
	/**
	 * Layout mode from 1 to 4, set by onShow and returned by getLayoutId.
	 */
	private int mode;
	/**
	 * Group names that onShow looks up in game.groupsByName; an empty string means nothing is
	 * selected, which onTap checks by length.
	 */
	public String leftSelectedId;
	public String rightSelectedId;

	private ElementGameCanvas game;
	public ReactionBoard( ElementGameCanvas game )
	{
		this.game = game;

		leftSelectedId = "";
		rightSelectedId = "";

		slots = new Vector();

		leftPanel = new SlotPanel();
		rightPanel = new SlotPanel();
	}

	/**
	 * Copy used by onTap to build the next board. Slots and panels are copied through their own
	 * copy constructors, and a null panel is replaced by an empty one so later code can always
	 * read panel.slot.
	 */
	private ReactionBoard( ReactionBoard original, ElementGameCanvas game )
	{
		this.game = game;

		leftSelectedId = original.leftSelectedId;
		rightSelectedId = original.rightSelectedId;
		mode = original.mode;
		slots = new Vector();

		int group_count = original.slots.size();
		for( int i = 0; i < group_count; i++ )
		{
			ReactionSlot grp = (ReactionSlot)original.slots.elementAt( i );

			ReactionSlot new_grp = new ReactionSlot( grp );
			slots.addElement( new_grp );
		}

		if( original.leftPanel != null )
		{
			leftPanel = new SlotPanel( original.leftPanel );
		}
		else
		{
			leftPanel = new SlotPanel();
		}

		if( original.rightPanel != null )
		{
			rightPanel = new SlotPanel( original.rightPanel );
		}
		else
		{
			rightPanel = new SlotPanel();
		}
	}

	/**
	 * Fills the panel with available items whose group equals the selected slot element's
	 * name. Up to 6 go in one column and more use two, so at most 12 items get positions.
	 * direction 0 starts right of the slot and steps left; 1 starts left of it and steps right.
	 */
	private void layoutPanel( SlotPanel panel, int direction )
	{
		int element_count = 0;
		int col_count = 0;
		int default_spacer = 44;
		float _x = 0;
		float _y = 0;

		// panel.slot.element must be set before this runs, as onShow does; each item's group is
		// compared with its name.
		ElementDef target_element = panel.slot.element;
		// The item list is rebuilt from scratch on every call, so repeated onShow calls don't pile
		// up entries.
		panel.elements.removeAllElements();
		Enumeration e = game.elementsByName.elements();
		while( e.hasMoreElements() )
		{
			ItemDef elem = (ItemDef)e.nextElement();
			if( !elem.isAvailable() )
			{
				continue;
			}

			if( !elem.group.equals( target_element.name ) )
			{
				continue;
			}

			ElementItem element = new ElementItem( elem );
			panel.elements.addElement( element );
		}

		element_count = panel.elements.size();
		if( element_count <= 6 )
		{
			col_count = 1;
		}
		else
		{
			col_count = 2;
		}

		// Example: the right slot sits at x -24 with height 48, so direction 0 starts at 54. The
		// left slot at playAreaWidth - 24 = 296 (width 320) gives direction 1 a start of 296 - 74
		// = 222.
		if( direction == 0 )
		{
			_x = panel.slot.x + panel.slot.height + 30;
		}
		else
		{
			_x = panel.slot.x - 44 - 30;
		}

		int elem_pos = 0;
		for( int col = 0; col < col_count; col++ )
		{
			// element_count shrinks after each column, so with 9 items column 0 takes 6 and column
			// 1 takes 3.
			int items_in_col = Math.min( element_count, 6 );
			if( col == 0 )
			{
				// Example: playAreaHeight 400 and 6 items give 200 + 16 - 132 = 84, centring the
				// column near the middle of the play area.
				_y = game.playAreaHeight / 2 + 16 - items_in_col * default_spacer / 2;
			}
			else
			{
				// The second column's start ignores how many items it holds: with playAreaHeight
				// 400 it is 216 - 24 - 88 = 104.
				_y = game.playAreaHeight / 2 + 16 - 24 - ( default_spacer * 2 );
			}

			for( int i = 0; i < items_in_col; i++ )
			{
				ElementItem elem = (ElementItem)panel.elements.elementAt( elem_pos );

				elem.x = _x;
				elem.y = _y;
				elem.width = elem.height = default_spacer;
				_y += default_spacer;
				// After the item at index 7, which is the second in the second column, the next
				// one is pushed down an extra 48 pixels.
				if( elem_pos == 7 )
				{
					_y += 48;
				}

				elem_pos++;
			}

			// Each further column moves 48 pixels (spacing plus 4) toward or away from the slot,
			// according to direction.
			if( direction == 0 )
			{
				_x -= default_spacer + 4;
			}
			else
			{
				_x += default_spacer + 4;
			}

			element_count -= items_in_col;
		}
	}

	/**
	 * Clears the grid and both panels, then keeps only the groups that are both discovered and
	 * unlocked, in the order groupsByName enumerates them.
	 */
	public final void onShow( int layoutMode )
	{
		mode = layoutMode;

		slots.removeAllElements();

		leftPanel.elements.removeAllElements();
		rightPanel.elements.removeAllElements();

		Vector groups = new Vector();
		Enumeration e = game.groupsByName.elements();
		while( e.hasMoreElements() )
		{
			ElementDef grp = (ElementDef)e.nextElement();
			if( !grp.discovered )
			{
				continue;
			}

			if( !grp.isUnlocked() )
			{
				continue;
			}

			groups.addElement( grp );
		}

		int col_count = 1;
		int group_count = groups.size();
		int default_spacer = 48;

		// Example outside mode 1: 8 groups give 2 columns at 48, 11 give 3 at 48, and 14 give 3 at
		// 36.
		if( group_count > 4 )
		{
			if( group_count <= 10 )
			{
				default_spacer = 48;
				col_count = 2;
			}
			else if( group_count <= 12 )
			{
				default_spacer = 48;
				col_count = 3;
			}
			else
			{
				default_spacer = 36;
				col_count = 3;
			}
		}

		// Mode 1 overrides that table: 19 or more groups give 4 columns at 36, 16 to 18 give 3 at
		// 36, and 9 to 15 give 3 at 48. So 14 groups in mode 1 use 48 rather than 36.
		if( mode == 1 )
		{
			if( group_count >= 19 )
			{
				default_spacer = 36;
				col_count = 4;
			}
			else if( group_count >= 16 )
			{
				default_spacer = 36;
				col_count = 3;
			}
			else if( group_count >= 9 )
			{
				default_spacer = 48;
				col_count = 3;
			}
		}

		float _y = 0;
		// Centres the grid horizontally. Example: playAreaWidth 320 and 2 columns of 48 give 160 -
		// 48 = 112.
		float _x = game.playAreaWidth / 2 - default_spacer * col_count / 2;

		if( mode == 2 || mode == 4 )
		{
			final ElementDef left_selected_def = (ElementDef)game.groupsByName.get( leftSelectedId );
			final ReactionSlot left_selected_slot = leftPanel.slot;
			left_selected_slot.element = left_selected_def;

			float desired_height = 48;
			float desired_width = 48;
			float desired_spacer_width = 0;

			// The 48-pixel selected slot is centred on the right edge at x playAreaWidth - 24, so
			// half of it lies off-screen. y = playAreaHeight / 2 - 8 lines it up with the
			// vertically centred lists.
			float desired_y = game.playAreaHeight / 2 - 24 + 16;
			float desired_x = game.playAreaWidth - desired_width / 2 - desired_spacer_width;

			left_selected_slot.x = desired_x;
			left_selected_slot.y = desired_y;
			left_selected_slot.width = desired_width;
			left_selected_slot.height = desired_height;

			// With the left panel shown, the group grid moves to the left edge.
			_x = 0;

			layoutPanel( leftPanel, 1 );
		}

		if( mode == 3 || mode == 4 )
		{
			final ElementDef right_selected_def = (ElementDef)game.groupsByName.get( rightSelectedId );
			final ReactionSlot right_selected_slot = rightPanel.slot;
			right_selected_slot.element = right_selected_def;

			float desired_height = 48;
			float desired_width = 48;
			float desired_spacer_width = 0;

			float desired_y = game.playAreaHeight / 2 - 24 + 16;
			// The right selected slot is centred on the left edge at x -24, mirroring the left
			// one.
			float desired_x = -desired_width / 2 - desired_spacer_width;

			right_selected_slot.x = desired_x;
			right_selected_slot.y = desired_y;
			right_selected_slot.width = desired_width;
			right_selected_slot.height = desired_height;

			// The grid moves flush against the right edge. Example: 320 - 2 * 48 = 224.
			_x = game.playAreaWidth - col_count * default_spacer;

			layoutPanel( rightPanel, 0 );
		}

		// Mode 4 shows only the two panels, so the grid slots stay empty.
		if( mode == 4 )
		{
			return;
		}

		int remaining = group_count;
		for( int col = 0; col < col_count; col++ )
		{
			// Groups are shared out with ceil(count / columns) per column and the remainder in the
			// last one. Example: 11 groups in 3 columns give 4, 4 and 3, each column centred
			// vertically.
			int items_in_col = Math.min( remaining, (int)Math.ceil( (float)group_count / col_count ) );
			_y = game.playAreaHeight / 2 + 16 - items_in_col * default_spacer / 2;

			for( int i = 0; i < items_in_col; i++ )
			{
				if( groups.size() == 0 )
				{
					continue;
				}

				// Groups are taken from the front of the list, so slot order follows the
				// enumeration order collected above.
				ElementDef element_def = (ElementDef)groups.firstElement();
				groups.removeElementAt( 0 );

				ReactionSlot slot = new ReactionSlot();
				slot.x = _x;
				slot.y = _y;
				slot.width = slot.height = default_spacer;
				slot.element = element_def;
				slots.addElement( slot );

				_y += default_spacer;
			}

			_x += default_spacer;
			remaining -= items_in_col;
		}
	}

	/**
	 * A hovered slot grows by 0.02 per update up to 1.2, and any other slot shrinks back to 1.0.
	 * Going from 1.0 to 1.2 takes 10 updates.
	 */
	public final void onUpdate()
	{
		try
		{
			final int group_count = slots.size();
			final float scale_step = 0.02f;
			final float scale_min = 1.0f;
			final float scale_max = 1.2f;
			for( int i = 0; i < group_count; i++ )
			{
				ReactionSlot grp = (ReactionSlot)slots.elementAt( i );
				if( grp.hovered )
				{
					grp.scale += scale_step;
				}
				else
				{
					grp.scale -= scale_step;
				}

				grp.scale = ( grp.scale < scale_min ) ? scale_min : ( ( grp.scale > scale_max ) ? scale_max : grp.scale );

				grp.scaleX = grp.scaleY = grp.scale;
			}
		}
		catch( Exception e )
		{
		}

		// Any update with hints enabled turns them off on the canvas.
		if( !game.hintsEnabled )
		{
			return;
		}

		game.hintsEnabled = false;
	}

	/**
	 * Panels are drawn for the modes that show them, and grid slots only in modes 1 to 3, which
	 * are the modes in which onShow fills slots.
	 */
	public final void paint( Graphics g )
	{
		try
		{
			if( mode == 2 || mode == 4 )
			{
				game.elementRenderer.drawGroup( g, leftPanel );
			}

			if( mode == 3 || mode == 4 )
			{
				game.elementRenderer.drawGroup( g, rightPanel );
			}

			if( mode == 1 || mode == 3 || mode == 2 )
			{
				final int group_count = slots.size();
				for( int i = 0; i < group_count; i++ )
				{
					game.elementRenderer.drawSlot( g, (ReactionSlot)slots.elementAt( i ) );
				}
			}
		}
		catch( Exception e )
		{
		}
	}

	public final ElementItem findElement( int target_x, int target_y )
	{
		// The left panel is searched first, so the left panel wins where both panels hold an item
		// at the point.
		ElementItem retval = ElementRenderer.findElementAt( target_x, target_y, leftPanel, 0 );
		if( retval != null )
		{
			return retval;
		}
		retval = ElementRenderer.findElementAt( target_x, target_y, rightPanel, 0 );
		return retval;
	}

	public final ElementItem findElementNear( int target_x, int target_y, int radius )
	{
		// Same left-then-right search as findElement, but 14 is passed to findElementAt where
		// findElement passes 0.
		ElementItem retval = ElementRenderer.findElementAt( target_x, target_y, leftPanel, 14 );
		if( retval != null )
		{
			return retval;
		}
		retval = ElementRenderer.findElementAt( target_x, target_y, rightPanel, 14 );
		return retval;
	}

	public final boolean onTap( int tap_x, int tap_y )
	{
		int target_mode = 0;
		ElementDef target_element = null;
		int group_count = slots.size();
		for( int i = 0; i < group_count; i++ )
		{
			// The first grid slot containing the tap wins.
			target_element = ElementRenderer.findGroupAt( tap_x, tap_y, (ReactionSlot)slots.elementAt( i ) );
			if( target_element != null )
			{
				break;
			}
		}

		if( target_element != null )
		{
			game.soundEffects.play( 1 );

			// In mode 1, a tap on the right half of the screen opens mode 2 with a left selection,
			// and a tap on the left half opens mode 3 with a right selection. In modes 2 and 3, a
			// grid tap fills the missing side and moves to mode 4.
			if( mode == 1 )
			{
				if( tap_x > game.screenWidth / 2 )
				{
					target_mode = 2;
					game.leftPanelBoard = new ReactionBoard( this, game );
					game.leftPanelBoard.mode = 2;
					game.leftPanelBoard.leftSelectedId = target_element.name;
				}
				else
				{
					target_mode = 3;
					game.rightPanelBoard = new ReactionBoard( this, game );
					game.rightPanelBoard.mode = 3;
					game.rightPanelBoard.rightSelectedId = target_element.name;
				}
			}
			else if( mode == 2 )
			{
				target_mode = 4;
				game.bothPanelsBoard = new ReactionBoard( this, game );
				game.bothPanelsBoard.mode = 4;
				game.bothPanelsBoard.rightSelectedId = target_element.name;
			}
			else if( mode == 3 )
			{
				target_mode = 4;
				game.bothPanelsBoard = new ReactionBoard( this, game );
				game.bothPanelsBoard.mode = 4;
				game.bothPanelsBoard.leftSelectedId = target_element.name;
			}

			if( target_mode != 0 )
			{
				game.changeLayout( target_mode );
				return true;
			}
		}

		// A tap on a selected slot removes that selection: from mode 2 back to 1, or from mode 4
		// to 3. The copy keeps the other side's selection.
		if( leftSelectedId.length() > 0 )
		{
			target_element = ElementRenderer.findGroupAt( tap_x, tap_y, leftPanel.slot );
			if( target_element != null )
			{
				game.soundEffects.play( 1 );

				if( mode == 2 )
				{
					target_mode = 1;
					game.groupsBoard = new ReactionBoard( this, game );
					game.groupsBoard.mode = 1;
					game.groupsBoard.leftSelectedId = "";
				}
				else if( mode == 4 )
				{
					target_mode = 3;
					game.rightPanelBoard = new ReactionBoard( this, game );
					game.rightPanelBoard.mode = 3;
					game.rightPanelBoard.leftSelectedId = "";
				}
			}
		}

		// This check is mirrored for the right slot: from mode 3 back to 1, or from mode 4 to 2.
		// It runs after the left check, so if both slots match, the right board's mode is the one
		// used.
		if( rightSelectedId.length() > 0 )
		{
			target_element = ElementRenderer.findGroupAt( tap_x, tap_y, rightPanel.slot );
			if( target_element != null )
			{
				game.soundEffects.play( 1 );

				if( mode == 3 )
				{
					target_mode = 1;
					game.groupsBoard = new ReactionBoard( this, game );
					game.groupsBoard.mode = 1;
					game.groupsBoard.rightSelectedId = "";
				}
				else if( mode == 4 )
				{
					target_mode = 2;
					game.leftPanelBoard = new ReactionBoard( this, game );
					game.leftPanelBoard.mode = 2;
					game.leftPanelBoard.rightSelectedId = "";
				}
			}
		}

		// Reached when only a panel slot was hit; if nothing matched, false leaves the tap
		// unconsumed.
		if( target_mode != 0 )
		{
			game.changeLayout( target_mode );
			return true;
		}

		return false;
	}

	/**
	 * Sets each slot's hovered flag from whether the point lies inside it, for onUpdate to
	 * animate. The drag is never consumed.
	 */
	public final boolean onDragOver( int target_x, int target_y )
	{
		ElementDef target_element = null;

		for( int i = 0; i < slots.size(); i++ )
		{
			target_element = ElementRenderer.findGroupAt( target_x, target_y, (ReactionSlot)slots.elementAt( i ) );
			if( target_element != null )
			{
				( (ReactionSlot)slots.elementAt( i ) ).hovered = true;
			}
			else
			{
				( (ReactionSlot)slots.elementAt( i ) ).hovered = false;
			}
		}

		return false;
	}

	/**
	 * Appends copies of the selected slots, only when a group was found for them, and, outside
	 * mode 4, copies of every grid slot.
	 */
	public final void onLoad( Vector models )
	{
		if( ( mode == 2 || mode == 4 ) && leftPanel.slot.element != null )
		{
			models.addElement( new ReactionSlot( leftPanel.slot ) );
		}

		if( ( mode == 3 || mode == 4 ) && rightPanel.slot.element != null )
		{
			models.addElement( new ReactionSlot( rightPanel.slot ) );
		}

		if( mode == 1 || mode == 3 || mode == 2 )
		{
			final int group_count = slots.size();
			for( int i = 0; i < group_count; i++ )
			{
				models.addElement( new ReactionSlot( (ReactionSlot)slots.elementAt( i ) ) );
			}
		}
	}

	/**
	 * Appends copies of the panel items for each side that has a selected group.
	 */
	public final void onUnload( Vector models )
	{
		if( ( mode == 2 || mode == 4 ) && leftPanel.slot.element != null )
		{
			final int element_count = leftPanel.elements.size();
			for( int i = 0; i < element_count; i++ )
			{
				final ElementItem elem = (ElementItem)leftPanel.elements.elementAt( i );

				models.addElement( new ElementItem( elem ) );
			}
		}

		if( ( mode == 3 || mode == 4 ) && rightPanel.slot.element != null )
		{
			final int element_count = rightPanel.elements.size();
			for( int i = 0; i < element_count; i++ )
			{
				final ElementItem elem = (ElementItem)rightPanel.elements.elementAt( i );

				models.addElement( new ElementItem( elem ) );
			}
		}
	}

	/**
	 * The layout id is the mode itself, 1 to 4.
	 */
	public final int getLayoutId()
	{
		return mode;
	}
}
