package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base for cutscenes. elapsed counts updates for the input lock, startTime is the stage's
 * wall-clock start in ms, and started marks the sprites as built.
 */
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
  
  public void paint(Graphics paramGraphics) {}
  
  /**
   * The centred label falls inside the screenHeight − 80 to − 50 tap band that subclasses check.
   */
  protected static void drawSkipButton(Graphics paramGraphics, ElementGameCanvas paramElementGameCanvas)
  {
    paramElementGameCanvas.fontLarge.setColor(255, 255, 255, 255);
    float f = paramElementGameCanvas.fontLarge.stringWidth("(skip)");
    paramElementGameCanvas.fontLarge.drawString(paramGraphics, "(skip)", paramElementGameCanvas.screenWidth / 2 - f / 2.0F, paramElementGameCanvas.screenHeight - 58.333332F);
  }
}
