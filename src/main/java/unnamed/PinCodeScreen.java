/*
 * Uses ten element buttons as the digits 0 to 9 of a four-digit PIN. Without kids safe mode, a
 * first entry is copied into secret and the slots are cleared for a confirming entry; a matching
 * second entry turns kids safe mode on and saves the PIN as a number. With kids safe mode on, the
 * entry is compared with the saved PIN, and a match turns the mode off. A mismatch plays sound 10,
 * and both a mismatch and a first entry set resetPending, so onUpdate re-runs onShow once the tap
 * flash has ended.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PinCodeScreen extends Screen
{
	private String[] labels;
	private int pinLength;
	private int[] entered;
	private int[] secret;
	private boolean confirming;
	private float flashTimer;
	private boolean resetPending;
	
	private ElementGameCanvas game;
	private Vector buttons;
	
	public PinCodeScreen( ElementGameCanvas game )
	{
		// A button's index in labels is the digit it enters.
		labels = new String[]{ "Human", "Air", "Earth", "Fire", "Life", "Metal", "Tree", "Water", "Fish", "Book" };
		buttons = new Vector();
		entered = new int[] { 0, 0, 0, 0 };
		secret = new int[] { 0, 0, 0, 0 };
		pinLength = 4;
		this.game = game;
	}
	
	public final void onShow( int layoutId )
	{
		buttons.removeAllElements();
		
		for (int i = 0; i < 10; i++)
		{
			ElementItem button = new ElementItem();
			
			String name = labels[ i ];
			
			button.item = game.getElement( name );
			
			// Three columns 44 apart around the screen center, at center - 66, - 22 and + 22, with
			// rows 44 apart from 116.67. Button 9 would fall in column 0 of the fourth row, so it
			// is moved to center - 22, under the middle column.
			button.x = game.screenWidth / 2 + (i % 3) * 44 - 44 * 1.5f;
			button.y = 116.666664f + 44 * (i / 3);
			if (i == 9)
			{
				button.x = game.screenWidth / 2 - 44 / 2f;
			}
			button.height = 44f;
			button.width =  44f;
			
			// An element's sprite is loaded only when its definition has no image yet.
			if (button.item.image == null)
			{
				game.loadElementSprite( button.item.title );
			}
			
			buttons.addElement( button );
		}
		
		for (int i = 0; i < pinLength; i++)
		{
			// -1 marks an empty slot; paint and onTap both depend on this marker.
			entered[ i ] = -1;
		}
		
		flashTimer = 0;
		
		// In kids safe mode the stored PIN is split into digits, e.g. kidsPin 4071 gives 4,
		// 0, 7, 1. Otherwise secret keeps the first entry so it can be confirmed.
		if (game.kidsSafeMode)
		{
			secret[ 0 ] = game.kidsPin / 1000;
			secret[ 1 ] = (game.kidsPin / 100) % 10;
			secret[ 2 ] = (game.kidsPin / 10) % 10;
			secret[ 3 ] = game.kidsPin % 10;
		}
		
		// onShow leaves confirming untouched, and outside kids mode it leaves secret untouched
		// too, so a reset for confirmation keeps the first entry.
		resetPending = false;
	}
	
	public final void onUpdate()
	{
		// The flash lasts 0.1 s, about 6 updates; highlights are cleared on each update once it
		// runs out.
		if (flashTimer > 0)
		{
			flashTimer -= 1f / 60f;
		}
		else
		{
			for (int i = 0; i < buttons.size(); i++)
			{
				((ElementItem) buttons.elementAt( i )).highlighted = false;
			}
		}
		
		if (resetPending)
		{
			// Waiting for the flash lets the last digit show briefly before the slots are cleared.
			if (flashTimer <= 0)
			{
				onShow( 0 );
			}
		}
	}
	
	public final void paint( Graphics g )
	{
		// Four 52-wide slots centered on the screen: with pinLength 4 the row starts 104 left of
		// center.
		float left = game.screenWidth / 2 - (pinLength * 52 / 2);
		for (int i = 0; i < pinLength; i++)
		{
			float x = left + i * 52;
			
			if (entered[ i ] == -1)
			{
				game.optionsLayout.blankElement.draw( g, x + 4, 32.333332f );
			}
			else
			{
				game.historyManager.drawLabel( g, labels[ entered[ i ] ], x + 4, 33.333332f, 1f );
			}
		}
		
		for (int i = 0; i < 10; i++)
		{
			game.elementRenderer.drawElement( g, ((ElementItem) buttons.elementAt( i )) );
		}
	}
	
	public final boolean onTap( int x, int y )
	{
		// see if a button was touched
		for (int i = 0; i < 10; i++)
		{
			ElementItem button = (ElementItem) buttons.elementAt( i );
			
			float left = button.x;
			float right = left + button.width;
			
			float top = button.y;
			float bottom = top + button.height;

			if ((right >= x) && (left <= x)
							&& (bottom >= y) && (top <= y))
			{
				game.soundEffects.play( 0 );
				
				button.highlighted = true;
				flashTimer = 0.1f;
				
				boolean lastDigit = false;
				// Fills the first empty slot with the button index. If every slot is already full
				// (the entry is still flashing), the tap enters nothing and nothing is checked.
				for (int ii = 0; ii < pinLength; ii++)
				{
					if (entered[ ii ] == -1)
					{
						entered[ ii ] = i;
						
						lastDigit = ii == (pinLength - 1);
						
						break;
					}
				}
				
				// if they finished entering
				if (lastDigit)
				{
					if (game.kidsSafeMode)
					{
						boolean matching = true;
						for (int ii = 0; ii < pinLength; ii++)
						{
							if (secret[ ii ] != entered[ ii ])
							{
								matching = false;
								break;
							}
						}
						
						if (!matching)
						{
							game.soundEffects.play( 10 );
							// confirming is already false in kids mode; the reset clears the slots
							// for another try.
							confirming = false;
							resetPending = true;
						}
						else
						{
							confirming = false;
							game.kidsSafeMode = false;
							// -1 is stored as the PIN once kids mode is turned off.
							game.kidsPin = -1;
							game.saveManager.save();
							
							// 23 is the layout id OptionsScreen reports.
							game.changeLayout( 23 );
						}
					}
					else
					{
						if (confirming)
						{
							boolean matching = true;
							for (int ii = 0; ii < pinLength; ii++)
							{
								if (secret[ ii ] != entered[ ii ])
								{
									matching = false;
									break;
								}
							}
							
							if (!matching)
							{
								game.soundEffects.play( 10 );
								confirming = false;
								resetPending = true;
							}
							else
							{
								confirming = false;
								game.kidsSafeMode = true;
								// For example, 4, 0, 7, 1 gives 4071. A leading zero, as in 0, 1,
								// 2, 3, gives 123, which onShow's digit split reads back as 0, 1,
								// 2, 3.
								game.kidsPin = entered[0] * 1000 + entered[1] * 100 + entered[2] * 10 + entered[3];
								game.saveManager.save();
								
								game.changeLayout( 23 );
							}
						}
						else
						{
							confirming = true;
							
							for (int ii = 0; ii < pinLength; ii++)
							{
								secret[ ii ] = entered[ ii ];
							}
							
							resetPending = true;
						}
					}
				}
				
				break;
			}
		}
		
		return true;
	}
	
  /**
   * confirming is checked first, so the confirming prompt shows even before kids mode is on.
   */
  public final String getTitle()
  {
  	if (confirming)
  	{
  		return "Re-type secret pin code:";
  	}
  	else if (game.kidsSafeMode)
  	{
  		return "Enter secret pin code:";
  	}
  	else
  	{
  		return "Create secret pin code:";
  	}
  }
  
  public final int getLayoutId()
  {
    return (27);
  }
  
  public final boolean isTouchable()
  {
    return (true);
  }

}
