/*
 * Shows a single help image. The image is loaded on the first onShow and drawn vertically centred
 * between a 16-pixel top band and a 40-pixel bottom band.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class HelpScreen extends Screen
{
	private ImageResource helpImage;

	private ElementGameCanvas game;

	public HelpScreen( ElementGameCanvas game )
	{
		this.game = game;
	}

	public final void paint( Graphics g )
	{
		if( helpImage != null )
		{
			// Example: with screenHeight 480 and image height 300, y = 16 + (480 - 56 - 300) / 2 =
			// 78.
			helpImage.draw( g, 0.0f, ( 16.0f + ( game.screenHeight - 16 - 40 - helpImage.height ) / 2.0f ) );
		}
	}

	public final void onShow( int layoutId )
	{
		// The image is loaded only once and reused on later shows; paint draws nothing until it is
		// set.
		if( helpImage == null )
		{
			game.prepare();

			helpImage = ImageLoader.loadImage( "interface/help.png" );
		}
	}

	public final String getTitle() { return "Help:"; }

	public int getLayoutId() { return 9; }

	public final void onLoad( Vector models ) { }
	public final void onUnload( Vector models ) { }

	public boolean isTouchable() { return true; }
}
