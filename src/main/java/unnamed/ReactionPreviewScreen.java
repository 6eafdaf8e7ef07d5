package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ReactionPreviewScreen extends Screen
{
	public String reactionName;
	/**
	 * angle is static, so every instance shares it; it advances 0.1 per paint, which ties the
	 * pulse speed to the paint rate.
	 */
	private static float angle = 0.0f;

	private ElementGameCanvas game;

	public ReactionPreviewScreen( ElementGameCanvas game )
	{
		this.game = game;
	}

	public final void onShow( int layoutId )
	{
		final ItemDef def = (ItemDef)game.elementsByName.get( reactionName );
		final boolean needs_sprite = ( def.image == null );

		// Only entries without an image get their sprite loaded here.
		if( !needs_sprite )
		{
			return;
		}

		game.loadElementSprite( reactionName );
	}

	public final void paint( Graphics g )
	{
		ElementGameCanvas parent = ElementGameCanvas.getInstance();

		parent.paintSpinningIcon( g );

		final String title = "What if I create " + ReactionNameFormatter.getInstance().format( reactionName ) + "?";

		parent.fontText.setColor( 48, 38, 25, 255 );
		parent.fontText.setText( title );
		final float title_width = parent.fontText.measureWidth( title );

		// Centred horizontally: x = screenWidth / 2 - width / 2.
		parent.fontText.drawText( g, title, ( parent.screenWidth / 2 - title_width / 2 ), 120 );

		final String subtitle = "But how?";
		parent.fontText.setText( subtitle );
		final float subtitle_width = parent.fontText.measureWidth( subtitle );

		parent.fontText.drawText( g, subtitle, ( parent.screenWidth / 2 - subtitle_width / 2 ), 224 );

		// The row starts 66 pixels left of centre: question mark at x, plus at x + 39, second
		// question mark at x + 49, equals at x + 88 and the label at x + 108.
		float x = parent.screenWidth / 2 - 66;
		float y = 160;

		parent.helpSprite.setTint( 255, 255, 255, 255 );
		parent.plusSprite.setTint( 255, 255, 255, 255 );
		parent.equalSprite.setTint( 255, 255, 255, 255 );

		angle += 0.1f ;

		// the two question marks pulse in opposite phase
		float scale = (float)( 44.0 + ( 44.0f * 0.2f ) * Math.sin( angle ) );
		// The size swings between 35.2 and 52.8 and is drawn around the centre of a 44-pixel box.
		// Example: 52.8 puts the sprite at x - 4.4.
		parent.helpSprite.draw( g, x + 22.0f - scale/2, y + 22.0f - scale/2, scale, scale );
		x += 39.0f;

		parent.plusSprite.draw( g, x, y, parent.plusSprite.getWidth(), 44.0f );
		x += 10.0f;

		scale = (float)( 44.0 + ( 44.0f * 0.2f ) * Math.cos( angle ) );
		parent.helpSprite.draw( g, x + 22.0f - scale/2, y + 22.0f - scale/2, scale, scale );
		x += 39.0f;

		parent.equalSprite.draw( g, x, y, parent.equalSprite.getWidth(), 44.0f );

		parent.historyManager.drawLabel( g, reactionName, x + 20.0f, y, 1.0f );

		// White is set back before the footer is drawn 15 pixels above the bottom of the play
		// area.
		parent.fontText.setColor( 255, 255, 255, 255 );
		final String text = "tap to continue";
		parent.fontText.setText( "tap to continue" );
		final float text_width = parent.fontText.measureWidth( text );
		parent.fontText.drawText( g, "tap to continue", ( parent.screenWidth / 2 - text_width / 2 ), parent.playAreaHeight-15 );
	}

	public final boolean onTap( int x, int y )
	{
		final ElementGameCanvas parent = ElementGameCanvas.getInstance();
		// Every tap switches to layout 1 and is consumed.
		parent.changeLayout( 1 );

		return true;
	}
}
