/*
 * Plays the opening story as timed steps 0 to 10, each showing one of eleven numbered messages
 * built in the constructor. Steps 1 to 5 show the four basic elements bobbing in a row; at steps 2
 * to 5 the first one drops and fades while the rest slide to recenter, and an element animation is
 * appended to sprites. Step 8 draws a Fire plus Earth equals pulsing help-icon picture, and steps
 * 9 and 10 replace the row with four new elements flown along random paths. Reaching step 11, by
 * time or by the skip band, switches to layout 1 and resets the animations.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class IntroScene
  extends Scene
{
  ElementGameCanvas game;
  /**
   * Indexed directly by step, so it must hold entries 0 to 10.
   */
  private Vector messages = new Vector();
  /**
   * The basic-element row during steps 1 to 5, then the flying elements in steps 9 and 10; while
   * moving is set, index 0 is the element being dropped.
   */
  private Vector elementSprites = new Vector();
  /**
   * paths[i] steers elementSprites[i] during steps 9 and 10; buildPaths fills both lists together
   * so the indexes match.
   */
  private Vector paths = new Vector();
  private int step;
  private ComboResult currentMessage;
  /**
   * Seconds since the step began, counted at 1/60 per update; drives the drop fade, path progress
   * and onTap's one-second gate.
   */
  private float stepTime;
  /**
   * True for the 0.5 s after a drop starts; while set, element 0 fades and is removed when it
   * ends.
   */
  private boolean moving;
  private static float pulsePhase = 0.0F;
  /**
   * Package-private because the episode scenes use this same list as their display list.
   */
  Vector sprites = new Vector();
  private Sprite earthAnim = new Sprite(0.0F, 244.16666F);
  private Sprite waterAnim = new Sprite(119.0F, 260.8333F);
  private Sprite fireAnim = new Sprite(15.0F, 187.5F);
  private Sprite airAnim = new Sprite(154.0F, 177.5F);
  private static float wavePhase = 0.0F;
  
  public IntroScene(ElementGameCanvas game)
  {
    this.game = game;
    this.messages.addElement(new ComboResult(" 0.", "In the beginning there\nwas only Doodle God.", ""));
    this.messages.addElement(new ComboResult(" 1.", "  Doodle God created\nthe four basic elements...", ""));
    this.messages.addElement(new ComboResult(" 2.", "From earth Doodle God\n created the planets...", ""));
    this.messages.addElement(new ComboResult(" 3.", "From water seas and\noceans were created...", ""));
    this.messages.addElement(new ComboResult(" 4.", "  From fire were created\nvolcanoes... and other stuff...", ""));
    this.messages.addElement(new ComboResult(" 5.", "From air... you know...", ""));
    this.messages.addElement(new ComboResult(" 6.", "But the world was still\n  vast and deserted...", ""));
    this.messages.addElement(new ComboResult(" 7.", "...and then Doodle God was\n struck with a bright idea!", ""));
    this.messages.addElement(new ComboResult(" 8.", "What if I combined the basic\nelements to create new ones?", ""));
    this.messages.addElement(new ComboResult(" 9.", "And Doodle God began\ncreating new elements...", ""));
    this.messages.addElement(new ComboResult("10.", "Wow! There is so much to\ncombine, so much to create!", ""));
  }
  
  public final boolean isVisible()
  {
    return false;
  }
  
  public final void paint(Graphics g)
  {
    // Drawn first so the sprites and elements cover it.
    this.game.paintSpinningIcon(g);
    for (int i = 0; i < this.sprites.size(); i++) {
      ((Sprite)this.sprites.elementAt(i)).paint(g);
    }
    if (this.step == 8)
    {
      float operatorWidth = this.game.plusSprite.getWidth();
      // 168 covers three 56-pixel slots (two icons and the help icon) plus two operator widths;
      // with screenWidth 240 and operatorWidth 20, x = (240 − 168 − 40) / 2 = 16.
      float x = (this.game.screenWidth - 168 - 2.0F * operatorWidth) / 2.0F;
      drawElementIcon(g, "Fire", x, 120.0F, 1.0F);
      x += 56.0F;
      this.game.plusSprite.draw(g, x, 120.0F, this.game.plusSprite.getWidth(), 44.0F);
      x += operatorWidth;
      drawElementIcon(g, "Earth", x, 120.0F, 1.0F);
      x += 56.0F;
      this.game.equalSprite.draw(g, x, 120.0F, this.game.equalSprite.getWidth(), 56.0F);
      x += operatorWidth;
      // Size pulses 56 ± 11.2 around the centre (x + 28, 142), so it grows and shrinks in place;
      // at sin = 1 it is 67.2 wide, drawn from x + 28 − 33.6.
      pulsePhase += 0.1F;
      float iconSize = (float)(56.0D + 11.199999809265137D * Math.sin(pulsePhase));
      this.game.helpSprite.draw(g, x + 28.0F - iconSize / 2.0F, 142.0F - iconSize / 2.0F, iconSize, iconSize);
    }
    // Step 0 shows only the message; the row appears from step 1.
    if (this.step > 0) {
      for (int j = 0; j < this.elementSprites.size(); j++) {
        // While a drop is running, element 0 is drawn faded instead of swaying.
        if ((!this.moving) || (j != 0))
        {
          this.game.elementRenderer.drawElementWithSway(g, (ElementItem)this.elementSprites.elementAt(j), false);
        }
        else
        {
          // Opacity falls linearly from 1 to 0 over 0.5 s; at stepTime 0.25 the alpha is 127.
          float opacity = 1.0F - this.stepTime / 0.5F;
          this.game.elementRenderer.drawElementWithAlpha(g, (ElementItem)this.elementSprites.elementAt(j), (int)(255.0F * opacity));
        }
      }
    }
    this.game.eventListener.drawMessage(g, this.currentMessage, this.game.screenHeight - 2);
    this.game.fontLarge.setColor(255, 255, 255, 255);
    float skipWidth = this.game.fontLarge.stringWidth("(skip)");
    // Sits inside the tap band, screenHeight − 80 to screenHeight − 50, that onTap checks.
    this.game.fontLarge.drawString(g, "(skip)", this.game.screenWidth / 2 - skipWidth / 2.0F, this.game.screenHeight - 58.333332F);
  }
  
  private void drawElementIcon(Graphics g, String name, float x, float y, float scale)
  {
    // An empty name returns before the elementsByName lookup.
    if (name.length() == 0) {
      return;
    }
    ItemDef element = (ItemDef)this.game.elementsByName.get(name);
    // The 6-pixel inset centres a 44-pixel icon in a 56-pixel slot.
    element.image.draw(g, x + 6.0F, 120.0F, 44.0F, 44.0F);
  }
  
  public final String getTitle()
  {
    return "Intro:";
  }
  
  public final int getLayoutId()
  {
    return 14;
  }
  
  /**
   * Runs on every showing. Step, elementSprites and sprites are cleared so nothing from an earlier run
   * reappears.
   */
  public final void onShow(int oldId)
  {
    // Animation frames are loaded on every showing, since advanceTo resets these sprites at the
    // end.
    this.earthAnim.load(new String[] { "teaser/earth/earth_01.png", "teaser/earth/earth_02.png", "teaser/earth/earth_03.png" });
    this.waterAnim.load(new String[] { "teaser/water/water_01.png", "teaser/water/water_02.png", "teaser/water/water_03.png" });
    this.fireAnim.load(new String[] { "teaser/fire/fire_01.png", "teaser/fire/fire_02.png", "teaser/fire/fire_03.png" });
    this.airAnim.load(new String[] { "teaser/air/air_01.png", "teaser/air/air_02.png", "teaser/air/air_03.png" });
    // Showing the intro puts the game back at episode 1.
    this.game.episode = 1;
    this.step = 0;
    this.elementSprites.removeAllElements();
    this.sprites.removeAllElements();
    // Loads sprites for the four basic elements and the eight flown in steps 9 and 10 before any
    // items are built from elementsByName.
    String[] names = { "Earth", "Water", "Fire", "Air", "Worm", "Tree", "Clay", "Dolphin", "Human", "Boat", "Car", "Airplane" };
    for (int i = 0; i < names.length; i++) {
      this.game.loadElementSprite(names[i]);
    }
    String[] basicNames = { "Earth", "Water", "Fire", "Air" };
    // Four 56-pixel slots make 224 pixels; with screenWidth 240, x = 8 and the icons land at 14,
    // 70, 126 and 182.
    float x = (this.game.screenWidth - 224) / 2;
    for (int i = 0; i < 4; i++)
    {
      ElementItem element = new ElementItem();
      // Each item gets its own ItemDef built from the shared definition.
      element.item = new ItemDef((ItemDef)this.game.elementsByName.get(basicNames[i]));
      element.x = (x + 6.0F);
      element.y = 120.0F;
      element.width = 44.0F;
      element.height = 44.0F;
      element.moving = false;
      x += 56.0F;
      this.elementSprites.addElement(element);
    }
    // advanceTo(0) sets the first message and startTime; clearing moving afterwards stops a drop
    // left from an earlier exit from carrying over.
    advanceTo(0);
    this.moving = false;
  }
  
  public final void onUpdate()
  {
    for (int i = 0; i < this.sprites.size(); i++) {
      ((Sprite)this.sprites.elementAt(i)).update();
    }
    // Steps 0 to 8 bob or slide the row; steps 9 and 10 place elements on their paths.
    if (this.step < 9)
    {
      wavePhase += 0.1F;
      for (int i = 0; i < this.elementSprites.size(); i++)
      {
        ElementItem element = (ElementItem)this.elementSprites.elementAt(i);
        if (!element.moving)
        {
          // Each element bobs ±5 pixels around y 120, with its phase offset by its index so the
          // row ripples.
          element.y = ((float)(120.0D + 5.0D * Math.sin(wavePhase + i)));
        }
        else
        {
          // Moving elements step by their velocity each update; advanceTo sizes velocities to
          // arrive after 30 updates.
          element.x += element.vx;
          element.y += element.vy;
        }
      }
    }
    else
    {
      // Progress grows from 0 and reaches 1 after 10 s of stepTime.
      float progress = this.stepTime / 10.0F;
      for (int i = 0; i < this.elementSprites.size(); i++)
      {
        ElementItem element = (ElementItem)this.elementSprites.elementAt(i);
        Path path = (Path)this.paths.elementAt(i);
        Vec2 point = path.pointAt(progress);
        element.x = point.x;
        element.y = point.y;
      }
    }
    this.stepTime += 0.016666668F;
    // After 0.5 s, which is 30 updates, the drop is over: element 0 is removed and the rest go
    // back to bobbing.
    if ((this.moving) && (this.stepTime > 0.5F))
    {
      this.moving = false;
      this.elementSprites.removeElementAt(0);
      for (int i = 0; i < this.elementSprites.size(); i++)
      {
        ElementItem element = (ElementItem)this.elementSprites.elementAt(i);
        element.moving = false;
      }
    }
    float duration = 5.0F;
    // Only step 10 gets 10 s; step 9 lasts 5 s, so its flight reaches only progress 0.5 before
    // step 10 rebuilds the paths. The whole intro runs 60 s.
    if (this.step > 9) {
      duration = 10.0F;
    }
    float seconds = (float)(System.currentTimeMillis() - this.startTime) / 1000.0F;
    if (seconds > duration) {
      advanceTo(++this.step);
    }
  }
  
  public final boolean onTap(int x, int y)
  {
    // Taps in a step's first second are consumed without skipping.
    if (this.stepTime < 1.0F) {
      return true;
    }
    // Only y is tested, matching the band around the "(skip)" label; 11 goes straight to the end.
    if ((y >= this.game.screenHeight - 80) && (y <= this.game.screenHeight - 50)) {
      advanceTo(11);
    }
    return true;
  }
  
  private void buildPaths(int selector)
  {
    // Both lists are cleared together so each path index matches its element.
    this.elementSprites.removeAllElements();
    this.paths.removeAllElements();
    String[] firstNames = { "Worm", "Tree", "Clay", "Dolphin" };
    String[] secondNames = { "Human", "Boat", "Car", "Airplane" };
    for (int i = 0; i < 4; i++)
    {
      ElementItem element = new ElementItem();
      // Selector 1 picks Worm, Tree, Clay and Dolphin; any other value picks Human, Boat, Car and
      // Airplane.
      element.item = new ItemDef((ItemDef)this.game.elementsByName.get(selector == 1 ? firstNames[i] : secondNames[i]));
      element.y = 0.0F;
      element.x = 0.0F;
      element.width = 44.0F;
      element.height = 44.0F;
      this.elementSprites.addElement(element);
      Path path = new Path();
      // Path i starts 44 pixels left of the screen plus i screen widths further left, with five
      // points one screen width apart; with screenWidth 240 and i = 1 the x values are −284, −44,
      // 196, 436 and 676, so the elements enter one after another.
      float startX = -44 - this.game.screenWidth * i;
      float y = this.game.screenHeight / 4;
      for (int j = 0; j <= 4; j++) {
        // Each point gets its own random vertical offset below screenHeight / 4, so the paths
        // differ from run to run.
        path.add(new Vec2(startX + this.game.screenWidth * j, y + MathUtil.random(100)));
      }
      this.paths.addElement(path);
    }
  }
  
  private void advanceTo(int step)
  {
    this.startTime = System.currentTimeMillis();
    // Step 11, reached by time or by skip, leaves the intro for layout 1.
    if (step >= 11)
    {
      this.game.changeLayout(1);
      this.earthAnim.reset();
      this.waterAnim.reset();
      this.fireAnim.reset();
      this.airAnim.reset();
      this.started = false;
      this.game.reloadElementSprites();
      return;
    }
    this.step = step;
    this.currentMessage = ((ComboResult)this.messages.elementAt(this.step));
    this.stepTime = 0.0F;
    // Only steps 2 to 5 drop an element, one per step, which empties the row by step 6.
    if ((this.step > 1) && (this.step < 6))
    {
      if (this.elementSprites.size() != 0)
      {
        ElementItem dropped = (ElementItem)this.elementSprites.elementAt(0);
        float bottomY = this.game.screenHeight - 40;
        dropped.vx = 0.0F;
        // vy covers the gap to screenHeight − 40 in 30 updates; with screenHeight 320 and y 120,
        // vy = (280 − 120) / 30 ≈ 5.33.
        dropped.vy = ((bottomY - dropped.y) / 30.0F);
        dropped.moving = true;
        this.moving = true;
        int remaining = this.elementSprites.size() - 1;
        // Recentres the remaining elements; with screenWidth 240 and 3 left, x starts at 120 − 84
        // + 6 = 42, giving targets 42, 98 and 154.
        float x = this.game.screenWidth / 2 - remaining * 56 / 2 + 6;
        for (int j = 1; j < this.elementSprites.size(); j++)
        {
          ElementItem element = (ElementItem)this.elementSprites.elementAt(j);
          element.vx = ((x - element.x) / 30.0F);
          element.moving = true;
          x += 56.0F;
        }
      }
    }
    // Steps 9 and 10 each replace the whole set of elements and paths.
    if (this.step == 9) {
      buildPaths(1);
    }
    if (this.step == 10) {
      buildPaths(2);
    }
    // Animations are appended and sprites is cleared only in onShow, so by step 5 all four play
    // together.
    if (this.step == 2) {
      this.sprites.addElement(this.earthAnim);
    }
    if (this.step == 3) {
      this.sprites.addElement(this.waterAnim);
    }
    if (this.step == 4) {
      this.sprites.addElement(this.fireAnim);
    }
    if (this.step == 5) {
      this.sprites.addElement(this.airAnim);
    }
  }
  
  public final void onLoad(Vector selectedElements) {}
  
  public final void onUnload(Vector selectedElements) {}
}
