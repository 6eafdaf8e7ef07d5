/*
 * Builds the options screen once into the canvas's shared OptionsLayout. onShow loads the images,
 * stacks them vertically with equal gaps, and appends them to layout.elements in an order the
 * other methods read by index: 2 sound toggle, 3 kids toggle, 4 drag arrow, 5 hole, 6 planet. Each
 * update mirrors the sound and kids flags onto their toggles, steps the animations and wobbles the
 * planet and the hole. Pressing on the planet starts a drag, and releasing over the hole gives the
 * toolbar a new seed and switches to layout 26.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class OptionsScreen extends Screen
{
	private boolean pressed;
	private float dragX;
	private ElementGameCanvas game;
	/**
	 * Both phases are static, so they keep advancing across shows and instances.
	 */
	private static float wobblePhase = 0;
	private static float spinPhase = 0;
	
	public OptionsScreen( ElementGameCanvas game )
	{
		this.game = game;
	}
	
	public final void onShow( int layoutId )
	{
		OptionsLayout layout = game.optionsLayout;
		
		// layout.built keeps the images from being loaded again and the elements from being
		// appended twice, which would shift the indices the other methods use.
		if (!layout.built)
		{
			ElementGameCanvas.getInstance().refresh();
  	  
		layout.blankElement = ImageLoader.loadImage( "interface/blank_element.png" );
		layout.line1.load( "options/line1.png");
		layout.line2.load( "options/line2.png");
		layout.soundToggle.load( "options/sound_off.png", "options/sound_01.png", "options/sound_02.png", "options/sound_03.png" );
        
		layout.planet.load( "options/planet.png" );
		layout.arrowDrag.load( "options/arrow_drag.png" );
      
		layout.hole.load( "options/hole.png" );
		
		
		layout.kidsToggle.load( "options/kids_off.png", "options/kids_on.png" );
        		
    float y = 16;
	
		float yIncrement; 
    // The free height is the screen minus 16 at the top and 40 at the bottom, minus the five
    // stacked images, shared into six gaps. For example, a height of 480 with images totaling 320
    // gives (480 - 56 - 320) / 6, about 17.3 per gap.
    yIncrement =  (ElementGameCanvas.getInstance().screenHeight - 16 - 40) ;
	  yIncrement = yIncrement - layout.line1.height - layout.line2.height - layout.soundToggle.height - layout.kidsToggle.height - layout.hole.height;
    yIncrement /= 2 + 4;
							
	y += yIncrement;
	layout.soundToggle.y = y;
							
	y += yIncrement + layout.soundToggle.height;
	layout.line1.y = y;
							
	y += yIncrement + layout.line1.height;
	layout.kidsToggle.y = y;
							
	y += yIncrement + layout.kidsToggle.height;
	layout.line2.y = y;
							
	y += yIncrement + layout.line2.height;
	layout.hole.y = y;
          
	// The arrow and the planet sit 17 and 21 below the hole's top.
	layout.arrowDrag.y =y +  17;
	layout.planet.y = y + 21;
	
	
	// This order fixes the indices 0 to 6 that paint, onUpdate and the pointer handlers rely on.
	layout.elements.addElement( layout.line1 );
	layout.elements.addElement( layout.line2 ) ;
	
	layout.elements.addElement( layout.soundToggle ) ;
			layout.elements.addElement( layout.kidsToggle ) ;
			layout.elements.addElement( layout.arrowDrag ) ;
			layout.elements.addElement( layout.hole ) ;
			layout.elements.addElement( layout.planet ) ;
			

	     
			layout.built = true;
		}
	}
	
	public final void paint( Graphics g )
	{
		for (int i = 0; i < game.optionsLayout.elements.size(); i++)
		{
			((HotspotAnimation) game.optionsLayout.elements.elementAt( i )).draw( g );
		}
	}
	
	public final void onUpdate()
	{
		((HotspotAnimation) game.optionsLayout.elements.elementAt( 2 )).enabled = game.soundEnabled;
		((HotspotAnimation) game.optionsLayout.elements.elementAt( 3 )).enabled = game.kidsSafeMode;

		// Elements 2 and 3 mirror soundEnabled and kidsSafeMode on every update, before the
		// animations step.
		for (int i = 0; i < game.optionsLayout.elements.size(); i++)
		{
			((HotspotAnimation) game.optionsLayout.elements.elementAt( i )).update();
		}
		
		wobblePhase += 0.1f;
		spinPhase += 0.06f;

		((HotspotAnimation) game.optionsLayout.elements.elementAt( 6 )).wobbleX = (float) Math.sin( wobblePhase );
		
			((HotspotAnimation) game.optionsLayout.elements.elementAt( 5 )).wobbleX = (float) Math.cos( spinPhase );
		
		if (pressed)
		{
			// Only horizontal distance from the screen center counts. p goes from 0 at the center
			// to 1 at 100 px or more: at 50 px p is 0.5, so the arrow's alpha is 127.5 and the
			// planet's wobble is scaled by 5.
			float dist = MathUtil.distance( dragX, 0, game.screenWidth / 2, 0 );
			float maxDist = 100;
			
			float p = ElementGameCanvas.clamp( dist / maxDist, 0, 1 );
				
			((HotspotAnimation) game.optionsLayout.elements.elementAt( 4 )).alpha  = 255 * p;
		
			((HotspotAnimation) game.optionsLayout.elements.elementAt( 6 )).wobbleX *= 10 * ((1 - p));
		}
		else
		{
		((HotspotAnimation) game.optionsLayout.elements.elementAt( 4 )).alpha  = 255;
		}
	}
	

	public final boolean onTap( int x, int y )
	{
		// Element 2 flips soundEnabled and saves it. Element 3 does not flip kids mode itself; it
		// changes layout.
		if (((HotspotAnimation) game.optionsLayout.elements.elementAt( 2 )).contains( x, y ))
		{
			game.soundEnabled = !game.soundEnabled;
			game.saveManager.save();
			game.soundEffects.play( 0 );
		}
		else if (((HotspotAnimation) game.optionsLayout.elements.elementAt( 3 )).contains( x, y ))
		{
			// 27 is the layout id PinCodeScreen reports, where the PIN decides the kids mode.
			game.changeLayout( 27 );
			game.soundEffects.play( 0 );
		}
		
		// Any tap clears pressed, so it also ends a drag in progress.
		pressed = false;
				
		return true;
	}
 	
	public final boolean onPointerDown( int x, int y )
	{
		pressed = false;
		
		// Only a press on the planet starts a drag, and only then does this return true.
		if (((HotspotAnimation) game.optionsLayout.elements.elementAt( 6 )).contains( x, y ))
		{
			pressed = true;
		}
		
		return pressed;
	}
	
	public final boolean onPointerDrag( int x, int y )
	{
		if (pressed)
		{
			((HotspotAnimation) game.optionsLayout.elements.elementAt( 6 )).x = x - ((HotspotAnimation) game.optionsLayout.elements.elementAt( 6 )).width / 2f;
		}
		
		dragX = x;
		
		return pressed;
	}
	
	public final boolean onPointerUp( int x, int y )
	{
		if (pressed)
		{
			((HotspotAnimation) game.optionsLayout.elements.elementAt( 6 )).x = 5f;
			
			// dropping the planet into the hole resets the game
			if (((HotspotAnimation) game.optionsLayout.elements.elementAt( 5 )).contains( x, y ))
			{
				game.toolbar.randomSeed = MathUtil.newSeed();
			
				game.changeLayout( 26 );
			}
		
			pressed = false;
		
			return true;
		}
		
		pressed = false;
		
		return false;
	}	
  
  public final String getTitle()
  {
  	return "Options:";
  }
  
  public final int getLayoutId()
  {
    return (23);
  }
  
  public final boolean isTouchable()
  {
    return (true);
  }

}
