/*
 * Shows the elements produced by a combination. onShow lines them up centered, gives each a
 * per-update step toward a row near the top, builds a group slot for each column and picks a text
 * result keyed by an element title. onUpdate advances a clock at 1/60 s per update that freezes
 * while waiting for a tap; after a tap the elements slide, and past 1.3 s the canvas's
 * checkEpisode runs on each update. paint draws elements, slots, captions and the result text,
 * plays one sound per show, and records in hadNew whether anything was new, which onUpdate passes
 * on.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class NewElementsScreen extends Screen
{
	public Vector elements;
	private Vector revealed;
	
	/**
	 * elapsed drives the phases in onUpdate and stops advancing while waitingForTap is true;
	 * totalTime advances on every update.
	 */
	private float elapsed;
	private float totalTime;
	
	
	private ComboResult pendingResult;
	
	private boolean waitingForTap;
	private boolean tapped;
	private boolean soundPlayed;
	private boolean bumpSoundPlayed;
	
	/**
	 * Written by paint on every frame and read by onUpdate when it calls checkEpisode.
	 */
	private boolean hadNew;
	
	private ElementGameCanvas game;
	
	public NewElementsScreen( ElementGameCanvas game )
	{
		elements = new Vector();
		revealed = new Vector();
		
		this.game = game;
	}
	
	public final boolean isTouchable()
	{
		return true;
	}
	
  public final int getLayoutId()
  {
  	return 6;
  }
	
	public final void onShow( int layoutId )
	{
		bumpSoundPlayed = false;
		soundPlayed = false;
		tapped = false;
		waitingForTap = false;
		

		String lastCreated = "";
		
		revealed.removeAllElements();
		
		final int count = elements.size();
		float x, y;
		// center on screen
		x = (game.playAreaWidth / 2 - 48 * count / 2f) ;
		y = (game.playAreaHeight / 2 + 16 - 48 * 1.2f);
		ElementItem element;
		
		float centerOffset   = 24f;
		float centerWidth    = 88f/2f ;
		float centerHeight   = 88f/2f ;
		
		float newX = game.playAreaWidth / 2 - 48 * count / 2f;
		
		float targetOffset = 48/2f;
		
		for (int i = 0; i < count; i++)
		{
			element = (ElementItem) elements.elementAt( i );
			
			element.x = x + centerOffset - centerWidth;
			element.y = y + centerOffset - centerHeight;
      element.height = 88/2f;
      element.width = 88/2f;
      
      // The target centers the 44-wide element in its 48-wide column and at y 64 - 22 = 42.
      // Dividing by 12 spreads the move over about 12 updates, which matches the 1.1 to 1.3 s
      // slide window at 1/60 s per update. For example, x 100 with target 136 moves by 3 each
      // update.
      float targetCenterX = newX + targetOffset - element.width / 2f;
      float targetCenterY = 64f - element.height / 2f ;
      
      element.dx = (targetCenterX - element.x) / 12f;
      element.dy = (targetCenterY - element.y) / 12f;
      
      ReactionSlot slot = new ReactionSlot();
      // The slot shows the element's group entry, 48x48 at y 40 in the same column.
      slot.element = (ElementDef) game.groupsByName.get( element.item.group );
      slot.x = newX;
      slot.y = 80 / 2f;
      slot.width = 96 / 2f;
      slot.height = 96 / 2f;
      revealed.addElement( slot );
      
      x += 48;
      newX += 48;
      
      // This ends as the title of the last new element, or the first element's if none are
      // new.
      if (lastCreated.length() == 0 || element.item.visible)
      {
      	lastCreated = element.item.title;
      }
		}
		
		// Restarting both clocks makes each show run the full sequence again.
		elapsed = 0;
    totalTime = 0;
    
    // release the text of the previous result
    if (pendingResult != null)
    {
    	releaseResult();
    	
    	pendingResult = null;
    }
    
    // pick a result matching the last created element
    obtainResult( lastCreated );
	}
	
	/**
	 * newCount counts elements whose item is flagged visible. It chooses the caption wording, the
	 * sound, and hadNew.
	 */
	public final void paint( Graphics g )
	{
		int newCount = 0;
		
		for (int i = 0; i < elements.size(); i++)
		{
			ElementItem element = (ElementItem) elements.elementAt( i );
			
			if (element.item.visible)
			{
				newCount += 1;
				
				game.newElementSprite.setTint( 255f,255f,255f, 255f );
			}
			game.elementRenderer.drawElementWithSway( g, element, false );
		}
		
		for (int i = 0; i < revealed.size(); i++)
		{
			game.elementRenderer.drawSlot( g, (ReactionSlot) revealed.elementAt( i ) );
		}
		
		if (newCount > 0)
		{
			game.fontText.setColor( 100, 0, 0 );
			
			String s = newCount > 1 ? "(new elements created)" : "(new element created)";
			
			float len = game.fontText.measureWidth( s );
			
			// The caption is centered on the screen width and drawn 38 below the play-area center.
			int x = (int) (game.screenWidth / 2 - len / 2f);
			game.fontText.prepare( s );
			game.fontText.drawString( g, s, x, game.playAreaHeight / 2 + 16 + 22 );
			
			game.fontText.setColor( 255, 255, 255, 255 );
		}
		
		if (waitingForTap)
		{
			game.fontText.setColor( 255, 255, 255, 255 );
			float len = game.fontText.measureWidth( "tap to continue" );
			
			game.fontText.prepare( "tap to continue" );
			
			game.fontText.drawString( g, "tap to continue", game.screenWidth / 2 - len / 2f, game.screenHeight - 40 );
		}
		
		paintResult( g );
		
		// Plays once per show: sound 6 if any element is new, else 7.
		if (!soundPlayed)
		{
			if (newCount > 0)
			{
				game.soundEffects.play( 6 );
			}
			else
			{
				game.soundEffects.play( 7 );
			}
			
			soundPlayed = true;
		}
		
		hadNew = newCount != 0;
	}
	
	/**
	 * Phases by elapsed: up to 0.65 s the clock simply runs. After that, waitingForTap holds it
	 * still until a tap. From 1.1 s the elements move by dx and dy on each update, with sound 5
	 * once. Past 1.3 s, checkEpisode is called on every update and the early return stops the
	 * clock.
	 */
	public final void onUpdate()
	{
		if (elapsed > 1.3f)
		{
			game.checkEpisode( hadNew );
			
			return;
		}
		if (elapsed > 1.0999999f)//sliding
		{
			if (!waitingForTap)
			{
				if (!bumpSoundPlayed)
				{
					bumpSoundPlayed = true;
					game.soundEffects.play( 5 );
				}
				
				for (int i = 0; i < elements.size(); i++)
				{
					ElementItem element = (ElementItem) elements.elementAt( i );
					element.x += element.dx;
					element.y += element.dy;
				}
			}
		}
		// The same flag blocks the slide above and shows "tap to continue" in paint.
		waitingForTap = elapsed > 0.65f && !tapped;

		if (!waitingForTap)
		{
			elapsed += 1f / 60f;
		}
		
		totalTime += 1f / 60f;
	}

	/**
	 * Any tap counts, even one that is not on an element; setting tapped ends the wait in
	 * onUpdate.
	 */
	public final boolean onTap( int x, int y )
	{
		for (int i = 0; i < elements.size(); i++)
		{
			ElementItem element = (ElementItem) elements.elementAt( i );
			// A tap flags a timer reset when an element or its group entry is new.
			if (element.item.visible)
			{
				game.resetElementTimerPending = true;
			}
			
			if (((ElementDef) game.groupsByName.get( element.item.group )).visible)
			{
				game.resetGroupTimerPending = true;
			}
		}
		
		tapped = true; 
		
		game.soundEffects.play( 1 );
		
		return true;
	}
	
	/**
	 * Adds a new ReactionSlot built from each revealed slot, so the objects added to pieces are
	 * not the ones held in revealed.
	 */
	public final void onLoad( Vector pieces )
	{
		// add in events for animations
		for (int i = 0, count = revealed.size(); i < count; i++)
		{
			ReactionSlot slot = (ReactionSlot) revealed.elementAt( i );
			
			pieces.addElement( new ReactionSlot( slot ) );
		}
	}

	/**
	 * Appends the elements to pieces without removing them from elements.
	 */
	public final void onUnload( Vector pieces )
	{
		int len = elements.size();
		for (int i = 0; i < len; i++)
		{
			pieces.addElement(
					(ElementItem) elements.elementAt( i ) );
		}
	}

	private void releaseResult()
	{
		ElementGameCanvas owner = game.eventListener.game;
		owner.fontBody.release( pendingResult.text );
		owner.fontLarge.release( pendingResult.author );
	}
	
  /**
   * Collects every result whose key equals the given title. A single match is used directly,
   * several are chosen between with MathUtil.randomInt, and none yields a new ComboResult.
   */
  private void obtainResult( String key )
  {
  	Vector results = game.eventListener.results;
  	int count = results.size();
  	Vector matches = new Vector();
  	for (int i = 0; i < count; i++)
  	{
  		if (((ComboResult) results.elementAt( i )).key.equals( key ))
  		{
  			matches.addElement( results.elementAt( i ) );
  		}
  	}
  	
  	pendingResult = matches.size() == 1 ? (ComboResult) matches.elementAt( 0 )
  			: matches.size() > 1 ? (ComboResult) matches.elementAt( MathUtil.randomInt( matches.size() - 1 ) ) : new ComboResult();
  }
  
	private void paintResult( Graphics g )
	{
		ElementGameCanvas owner = game.eventListener.game;
		ComboResult result = pendingResult;
		
		// Nothing is drawn when the chosen result's key or text is empty.
		if (result.key.length() != 0 && result.text.length() != 0)
		{
			owner.refresh();
			owner.fontBody.setColor( 48, 38, 25, 255 );
			owner.fontLarge.setColor( 48, 38, 25, 255 );
			
			String text = result.text;
			owner.fontBody.layoutText( text, owner.screenWidth - 20, false );
			int textHeight = owner.fontBody.measureHeight( text );
			// center the text vertically around a fixed line
			float y = 283.3333f - textHeight / 2;
			owner.fontBody.drawString( g, text, 20f, y );
			
			float len = owner.fontLarge.measureWidth( result.author );
			owner.fontLarge.prepare( result.author );
			owner.fontLarge.drawString( g, result.author, owner.screenWidth - 20f - len, y + textHeight );
			
			owner.fontBody.setColor( 255, 255, 255, 255 );
			owner.fontLarge.setColor( 255, 255, 255, 255 );
		}
	}

}
