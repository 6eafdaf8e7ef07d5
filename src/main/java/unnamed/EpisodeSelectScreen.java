/*
 * Lets the player pick an episode. Four image buttons are loaded once on the first show. paint
 * enables three of them according to the canvas's highest reached episode. A tap inside a fixed
 * hit box sets the episode, saves, and switches layout. A small corner box counts consecutive taps
 * to open a further episode; that count is static, so it is shared by all instances and survives
 * re-showing the screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EpisodeSelectScreen extends Screen
{
	private boolean initialized;
	private Vector buttons;
	
	private HotspotAnimation treeButton;
	private HotspotAnimation technologyButton;
	private HotspotAnimation modernButton;
	private HotspotAnimation magicButton;
	
	private HitBox startArea;
	private HitBox modernArea;
	private HitBox technologyArea;
	private HitBox magicArea;
	
	private HitBox secretArea;
	/**
	 * Counts consecutive taps on secretArea; any tap outside it sets this back to 0.
	 */
	private static int secretTapCount;
	
	
	public EpisodeSelectScreen( ElementGameCanvas game )
	{
		buttons = new Vector();
		
		treeButton = new HotspotAnimation( 0.0f, 30.0f );
		
		technologyButton = new HotspotAnimation( 103.5f, 167.5f );
		
		modernButton = new HotspotAnimation( -1f, 99f );
		
		magicButton = new HotspotAnimation( 97.5f, 38.333332f );
		
		startArea =  new HitBox( 82.5f, 291.66666f, 96.0f, 46.666664f );
		technologyArea =  new HitBox( 111.0f, 204.16666f, 103.5f, 50.0f );
		modernArea =  new HitBox( 21.0f, 150.83333f, 114.0f, 45.0f );
		magicArea =  new HitBox( 102.75f, 83.33333f, 114.0f, 44.166664f );
		
		// A 20 by 20 square at the origin, apart from the four episode boxes.
		secretArea = new HitBox( 0,0, 20,20 );
	}
	
	public final void onShow( int layoutId )
	{
		// The flag keeps the images from being loaded twice and the buttons from being appended to
		// the vector again on later shows.
		if (!initialized)
		{
			treeButton.load( "reset/tree.png" );
			
			technologyButton.load( "reset/button_technology_02.png", "reset/button_technology_01.png" );
			
			modernButton.load( "reset/button_modern_age_02.png", "reset/button_modern_age_01.png" );
			
			magicButton.load( "reset/button_magic_02.png", "reset/button_magic_01.png" );
			
			// The order matters: paint and onTap address index 1, 2 and 3 as technology, modern
			// and magic.
			buttons.addElement( treeButton );
			buttons.addElement( technologyButton );
			buttons.addElement( modernButton );
			buttons.addElement( magicButton );
				
				initialized = true;
		 }
	}
	
	
	public final void paint( Graphics g )
	{
		// Before the first onShow nothing is drawn and taps return false. Each paint enables
		// button 1, 2 or 3 once maxEpisode reaches 2, 3 or 4; the tree at index 0 is never
		// toggled.
		if (buttons.size() == 0) return;
		
		((HotspotAnimation) buttons.elementAt( 1 )).enabled = ElementGameCanvas.getInstance().maxEpisode >= 2;
		((HotspotAnimation) buttons.elementAt( 2 )).enabled = ElementGameCanvas.getInstance().maxEpisode >= 3;
		((HotspotAnimation) buttons.elementAt( 3 )).enabled = ElementGameCanvas.getInstance().maxEpisode >= 4;
		
		for (int i = 0; i < buttons.size(); i++)
			{
				((HotspotAnimation) buttons.elementAt( i )).draw( g );
			}
		}
	
	public final boolean onTap( int x, int y )
	{
		if (buttons.size() == 0) return false;
		
		ElementGameCanvas canvas = ElementGameCanvas.getInstance();
		
		// startArea has no enabled check, so episode 1 is always selectable. The branches are
		// exclusive, so the first box that contains the point wins.
		if (startArea.contains( x, y ))
		{
			canvas.setEpisode( 1 );
			canvas.saveManager.save();
			canvas.changeLayout( 14 );
		}
		else if (technologyArea.contains( x, y ) && ((HotspotAnimation) buttons.elementAt( 1 )).enabled)
		{
			canvas.setEpisode( 2 );
			canvas.saveManager.save();
			canvas.changeLayout( 15 );
		}
		else if (modernArea.contains( x, y ) && ((HotspotAnimation) buttons.elementAt( 2 )).enabled)
		{
			canvas.setEpisode( 3 );
			canvas.saveManager.save();
			canvas.changeLayout( 16 );
		}
		else if (magicArea.contains( x, y ) && ((HotspotAnimation) buttons.elementAt( 3 )).enabled)
		{
			canvas.setEpisode( 4 );
			canvas.saveManager.save();
			canvas.changeLayout( 17 );
		}
		
		// three taps in a row on the corner open the hidden episode
		if (secretArea.contains( x, y ))
		{
			secretTapCount += 1;
			
			// The test is ==, so a fourth tap in a row counts to 4 and does not fire again until a
			// tap elsewhere resets the count. Unlike the episode buttons, this path does not call
			// save.
			if (secretTapCount == 3)
			{
				canvas.setEpisode( 5 );
				canvas.changeLayout( 22 );
			}
		}
		else
		{
			secretTapCount = 0;
		}
		
		// Once the buttons are loaded, every tap is reported as handled, even one that hits no
		// box.
		return true;
	}
  
  public final String getTitle()
  {
  	return "Select Episode:";
  }
  
  public final int getLayoutId()
  {
    return (26);
  }
  
  
  public final boolean isTouchable()
  {
    return (true);
  }

}
