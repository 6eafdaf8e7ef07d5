/*
 * Base for the cutscenes, holding the stage counter, current message, frame time, stage start time
 * and the started flag that makes subclasses load sprites once per run.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Scene
  extends Screen
{
  int stage;
  ComboResult message;
  float elapsed;
  long startTime;
  boolean started = false;
  
  Scene() {}
  
  public boolean isVisible()
  {
    return false;
  }
  
  public void paint(Graphics g) {}
  
  protected static void drawSkipButton(Graphics g, ElementGameCanvas game)
  {
    game.fontLarge.setColor(255, 255, 255, 255);
    float width = game.fontLarge.stringWidth("(skip)");
    // The label's y sits inside the band screenHeight − 80 to − 50 that the subclasses' onTap
    // methods test.
    game.fontLarge.drawString(g, "(skip)", game.screenWidth / 2 - width / 2.0F, game.screenHeight - 58.333332F);
  }
}
