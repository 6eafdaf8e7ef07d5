/*
 * Shows an end-of-game message. onShow loads a border image, paint draws that image and three
 * wrapped text blocks in dark brown with the canvas's large font, and a tap anywhere activates the
 * game's toolbar. onShow has to run before paint, because borderImage is only assigned there.
 * paint sets the shared font's colour to white again when it finishes, so later users of
 * game.fontLarge don't inherit the brown.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class CompletionScreen extends Screen
{
	private ImageResource borderImage;

	private ElementGameCanvas game;

	public CompletionScreen( ElementGameCanvas game )
	{
		this.game = game;
	}


	public final void paint( Graphics g )
	{
		borderImage.draw( g, -1.0f, 37.0f );

		game.fontLarge.setColor( 48, 38, 25, 255 );

		final String firstText = "Seconds ago you successfully passed\n"
			+ " through hundreds of actions and\n"
			+ " elements to complete the game. If you\n"
			+ " have not tried the unique arcades\n"
			+ " MatchTrix and Bejoined yet, it's a good\n"
			+ " time to play it by clicking the\n"
			+ " Mini-Games button on your toolbar ;)";

		final String secondText = "For more info about dozens of new\n"
			+ " features which we are already working\n"
			+ " on press the Announcement button.";

		final String thirdText = "And of course it's always very\n"
			+ " important to hear your feedback as well\n"
			+ " as new ideas for future development.\n"
			+ " Your feedback gives us tremendous\n"
			+ " creative energy! Please keep writing\n"
			+ " your 5-STAR reviews in the Credits\n"
			+ " section.";


		// One-element arrays are handed to drawWrapped as start and end positions. They are set
		// back to 0 before each block, so every block is drawn from its own first character rather
		// than from where the previous block stopped.
		final int[] start = new int[] { 0 };
		final int[] end = new int[] { 0 };

		// first part
		TextFont.drawWrapped( g, game.fontLarge, new HitBox( 10, 85, game.screenWidth - 20, 240 ), firstText, 13, 0, start, firstText.length(), end, null );

		// second part
		start[ 0 ] = 0;
		end[ 0 ] = 0;
		// The blocks are stacked at the fixed y values 85, 192 and 248. Each box spans the screen
		// width minus a 10-pixel margin on both sides, so if a block grows past its gap it runs
		// into the next one.
		TextFont.drawWrapped( g, game.fontLarge, new HitBox( 10, 192, game.screenWidth - 20, 240 ), secondText, 13, 0, start, secondText.length(), end, null );

		// third part
		start[ 0 ] = 0;
		end[ 0 ] = 0;
		TextFont.drawWrapped( g, game.fontLarge, new HitBox( 10, 248, game.screenWidth - 20, 240 ), thirdText, 14, 0, start, thirdText.length(), end, null );

		// The font object belongs to the canvas, so it is put back to opaque white after use.
		game.fontLarge.setColor( 255, 255, 255, 255 );
	}

	public final void onShow( int reason )
	{
		game.prepare();

		// The image is loaded again each time the screen is shown, not cached.
		borderImage = ImageLoader.loadImage( "interface/men_border.png" );
	}

	public final String getTitle() { return "Well Done and Thank You for smart playing!!"; }

	public final boolean hasLargeTitle() { return true; }

	/**
	 * Every tap is consumed, wherever it lands.
	 */
	public final boolean onTap( int x, int y )
	{
		game.toolbar.activate();

		return true;
	}

	public final int getLayoutId() { return 22; }

	public final boolean isTouchable() { return true; }
	public final void onLoad( Vector models ) { }
	public final void onUnload( Vector models ) { }
}
