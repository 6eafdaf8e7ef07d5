/*
 * Lays out a row of element items centered in the play area when shown, draws them each frame, and
 * hands them back to the caller on unload. onShow also records whether any item is flagged visible
 * and keeps a title for the selection; onLoad adds nothing.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ElementTrayScreen extends Screen
{
	public Vector items;
	private ElementGameCanvas game;
	public boolean anyNew;
	public String selectedName = "";
	
	public ElementTrayScreen( ElementGameCanvas game )
	{
		items = new Vector();
		this.game = game;
	}
	
	public final void onShow( int mode )
	{
		anyNew = false;
		selectedName = "";
		
		final int count = items.size();
		float x, y;
		// center on screen
		x = (game.playAreaWidth / 2 - 48 * count / 2f) ;
		// Each item gets a 48-wide slot, so the row starts half the row's width left of center.
		// With three items x starts at playAreaWidth/2 - 72, and y sits 57.6 above the play-area
		// center plus 16.
		y = (game.playAreaHeight / 2 + 16 - 48 * 1.2f);
		
		float centerOffset   = 24f;
		float halfWidth      = 88f/2f ;
		float halfHeight     = 88f/2f ;
		ElementItem element;
		for (int i = 0; i < count; i++)
		{
			element = (ElementItem) items.elementAt( i );
			
			// The offsets net to 24 - 44 = -20, so each 44-square item starts 20 left of and 20
			// above its slot's corner.
			element.x = x + centerOffset - halfWidth;
			element.y = y + centerOffset - halfHeight;
      element.height = 88/2f;
      element.width = 88/2f;
      
      x += 48;
      
      if (element.item.visible)
      {
      	anyNew = true;
      }
      
      // selectedName is reset above, so it takes the first item's title; an empty tray leaves it
      // "".
      if (selectedName.length() == 0)
      {
      	selectedName = element.item.title;
      }
		}
	}
	
	public final void paint( Graphics g )
	{
		for (int i = 0; i < items.size(); i++)
		{
			game.elementRenderer.drawElementWithSway( g, (ElementItem) items.elementAt( i ), false );
		}
	}
	
	/**
	 * Appends the items to the given vector without clearing items, so the tray still holds them
	 * afterwards.
	 */
	public final void onUnload( Vector elements )
	{
		int len = items.size();
		for (int i = 0; i < len; i++)
		{
			elements.addElement(
					items.elementAt( i ) );
		}
	}
	
	public final void onLoad( Vector elements )
	{
	}

}
