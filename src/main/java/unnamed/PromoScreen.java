/*
 * Shows a promotion with a go button at a fixed position. paint updates the shared options layout,
 * then, only when promos has entries, draws them, a caption under the button and a wrapped block
 * of promotional text. A tap on the button plays a sound, reports an analytics key and logs a
 * line. promos is created empty here, and this class never adds to it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PromoScreen extends Screen
{
	private ElementGameCanvas game;
	private boolean active;
	private Vector promos;
	
	private HotspotAnimation goButton;
	
	
	public PromoScreen( ElementGameCanvas game )
	{
		active = false;
		promos = new Vector();
	
		goButton = new HotspotAnimation( 20.0f, 346.0f );
		
		this.game = game;
	}
	
	public final String getTitle()
	{
		return "Limited time promotion:";
	}
	
	public final int getLayoutId()
	{
		return 29;
	}
	
	public final boolean isTouchable()
	{
		return true;
	}
	
	public final void paint( Graphics g )
	{
		game.optionsLayout.update();
		
		// While promos is empty nothing but the options layout update runs, and onTap returns false.
		if (promos.size() == 0) return;
		
		int i;
		for (i = 0; i < promos.size(); i++)
		{
			((HotspotAnimation) promos.elementAt( i )).draw( g );
		}
		
		String s;
		float ox;
		float len;
		
		game.fontText.setColor( 255,255,255, 255 );
		
		s = "Go get it!";
		
		game.fontText.prepare( s );
		 
		len = game.fontText.stringWidth( s );
		ox = 20;
		
		// The caption is centered on the screen, shifted 20 right, and drawn 47 below the button's
		// top.
		game.fontText.drawString( g, s, game.screenWidth / 2 - len / 2f + ox,  goButton.y + 42f + 5f );
		
		game.fontLarge.setColor( 48, 38, 25, 255 );
		
		s = "Get access to Fan Club with bonus\n content and 20 extra hints by\n downloading and running the\n\nPLAYHAVEN app\n(great deals on the best games\nin the appstore)\n\noffer expires soon";
		
		int[] start = { 0 };
		int[] stopped = { 0 };
		int lineHeight = 15;
		
		int width = 380;
		int boxX = -30;
		int boxY = 115;
		// The text is wrapped into a 380-wide, 300-high box at x -30, y 115, with 15 px between
		// lines.
		TextFont.drawWrapped( g, game.fontLarge, new HitBox( boxX, boxY, width, 300 ), s, lineHeight, 0, start, s.length(), stopped, null );
	}
	
	public final boolean onTap( int x, int y )
	{
		if (promos.size() == 0) return false;
		
		if (goButton.contains( x, y ))
		{
			game.soundEffects.play( 0 );
			
			game.reportAnalyticsKey();
			
			ElementGameCanvas.logLine( "PromoBtn" );
		}
		
		// Once promos has entries, every tap is reported as handled, even one that misses the
		// button.
		return true;
	}

}
