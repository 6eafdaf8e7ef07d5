package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Opening cutscene. Steps 0 to 10 each show one message, and reaching step 11 hands control to
 * layout 1. Steps advance on wall-clock time. Fades, paths and the input lock use stepTime
 * instead, which counts each update as 1/60 s.
 */
public final class IntroScene
  extends Scene
{
  ElementGameCanvas game;
  /**
   * Indexed by step, so there must be an entry for every step from 0 to 10.
   */
  private Vector messages = new Vector();
  private Vector elementSprites = new Vector();
  /**
   * From step 9 on this runs parallel to elementSprites: path i drives sprite i.
   */
  private Vector paths = new Vector();
  private int step;
  private ComboResult currentMessage;
  private float stepTime;
  private boolean moving;
  /**
   * Static like wavePhase, so both phases carry over between showings and between instances.
   */
  private static float pulsePhase = 0.0F;
  Vector sprites = new Vector();
  private Sprite earthAnim = new Sprite(0.0F, 244.16666F);
  private Sprite waterAnim = new Sprite(119.0F, 260.8333F);
  private Sprite fireAnim = new Sprite(15.0F, 187.5F);
  private Sprite airAnim = new Sprite(154.0F, 177.5F);
  private static float wavePhase = 0.0F;
  
  public IntroScene(ElementGameCanvas paramElementGameCanvas)
  {
    this.game = paramElementGameCanvas;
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
  
  public final void paint(Graphics paramGraphics)
  {
    this.game.paintSpinningIcon(paramGraphics);
    ElementGameCanvas localElementGameCanvas;
    for (int i = 0; i < this.sprites.size(); i++) {
      ((Sprite)this.sprites.elementAt(i)).paint(paramGraphics);
    }
    if (this.step == 8)
    {
      float f1 = this.game.plusSprite.getWidth();
      // Centres a row of two 56 px slots, two operator sprites of the plus sprite's width, and a
      // 56 px result slot (168 = 3 × 56). On a 240 px screen with a 20 px operator: (240 − 168 −
      // 40) / 2 = 16.
      float f2 = (this.game.screenWidth - 168 - 2.0F * f1) / 2.0F;
      drawLabel(paramGraphics, "Fire", f2, 120.0F, 1.0F);
      f2 += 56.0F;
      this.game.plusSprite.draw(paramGraphics, f2, 120.0F, this.game.plusSprite.getWidth(), 44.0F);
      f2 += f1;
      drawLabel(paramGraphics, "Earth", f2, 120.0F, 1.0F);
      f2 += 56.0F;
      this.game.equalSprite.draw(paramGraphics, f2, 120.0F, this.game.equalSprite.getWidth(), 56.0F);
      f2 += f1;
      pulsePhase += 0.1F;
      // The hint icon pulses between 44.8 and 67.2 px (56 ± 20%) and stays centred on the result
      // slot. The phase advances per paint, so the pulse speed follows the repaint rate.
      float f3 = (float)(56.0D + 11.199999809265137D * Math.sin(pulsePhase));
      this.game.helpSprite.draw(paramGraphics, f2 + 28.0F - f3 / 2.0F, 142.0F - f3 / 2.0F, f3, f3);
    }
    if (this.step > 0) {
      for (int j = 0; j < this.elementSprites.size(); j++) {
        // Only the first sprite fades, and only while the drop started in advanceTo is running.
        if ((!this.moving) || (j != 0))
        {
          this.game.elementRenderer.drawElementWithSway(paramGraphics, (ElementItem)this.elementSprites.elementAt(j), false);
        }
        else
        {
          // Alpha falls linearly from 255 to 0 over 0.5 s of stepTime; at 0.25 s it is 127.
          float f1 = 1.0F - this.stepTime / 0.5F;
          this.game.elementRenderer.drawElementWithAlpha(paramGraphics, (ElementItem)this.elementSprites.elementAt(j), (int)(255.0F * f1));
        }
      }
    }
    localElementGameCanvas = this.game;
    this.game.eventListener.drawMessage(paramGraphics, this.currentMessage, localElementGameCanvas.screenHeight - 2);
    this.game.fontLarge.setColor(255, 255, 255, 255);
    float f2 = this.game.fontLarge.stringWidth("(skip)");
    // Sits inside the tap band, screenHeight − 80 to screenHeight − 50, that onKeyPress checks.
    this.game.fontLarge.drawString(paramGraphics, "(skip)", this.game.screenWidth / 2 - f2 / 2.0F, this.game.screenHeight - 58.333332F);
  }
  
  private void drawLabel(Graphics paramGraphics, String paramString, float paramFloat1, float paramFloat2, float paramFloat3)
  {
    // An empty name draws nothing. The icon is inset 6 px in its 56 px slot.
    if (paramString.length() == 0) {
      return;
    }
    ItemDef localItemDef = (ItemDef)this.game.elementsByName.get(paramString);
    localItemDef.recipe.draw(paramGraphics, paramFloat1 + 6.0F, 120.0F, 44.0F, 44.0F);
  }
  
  public final String getTitle()
  {
    return "Intro:";
  }
  
  public final int getItemHeight()
  {
    return 14;
  }
  
  /**
   * Runs on every showing. Step, sprites and sprites are cleared so nothing from an earlier run
   * reappears.
   */
  public final void onShow(int paramInt)
  {
    IntroScene localIntroScene = this;
    localIntroScene.earthAnim.load(new String[] { "teaser/earth/earth_01.png", "teaser/earth/earth_02.png", "teaser/earth/earth_03.png" });
    localIntroScene.waterAnim.load(new String[] { "teaser/water/water_01.png", "teaser/water/water_02.png", "teaser/water/water_03.png" });
    localIntroScene.fireAnim.load(new String[] { "teaser/fire/fire_01.png", "teaser/fire/fire_02.png", "teaser/fire/fire_03.png" });
    localIntroScene.airAnim.load(new String[] { "teaser/air/air_01.png", "teaser/air/air_02.png", "teaser/air/air_03.png" });
    this.game.episode = 1;
    this.step = 0;
    this.elementSprites.removeAllElements();
    this.sprites.removeAllElements();
    // Loads every element the cutscene shows, including those buildPaths adds later.
    String[] arrayOfString1 = { "Earth", "Water", "Fire", "Air", "Worm", "Tree", "Clay", "Dolphin", "Human", "Boat", "Car", "Airplane" };
    for (int j = 0; j < arrayOfString1.length; j++) {
      this.game.loadElementSprite(arrayOfString1[j]);
    }
    String[] arrayOfString2 = { "Earth", "Water", "Fire", "Air" };
    // 224 = 4 slots of 56 px, so the four basic elements are centred. Each 44 px icon sits 6 px
    // into its slot.
    float f = (this.game.screenWidth - 224) / 2;
    for (int j = 0; j < 4; j++)
    {
      ElementItem localElementItem = new ElementItem();
      localElementItem.item = new ItemDef((ItemDef)this.game.elementsByName.get(arrayOfString2[j]));
      localElementItem.x = (f + 6.0F);
      localElementItem.y = 120.0F;
      localElementItem.width = 44.0F;
      localElementItem.height = 44.0F;
      localElementItem.moving = false;
      f += 56.0F;
      this.elementSprites.addElement(localElementItem);
    }
    advanceTo(0);
    // advanceTo(0) never starts a drop, so this only clears a flag left from an earlier showing.
    this.moving = false;
  }
  
  public final void onUpdate()
  {
    for (int i = 0; i < this.sprites.size(); i++) {
      ((Sprite)this.sprites.elementAt(i)).update();
    }
    // Before step 9, idle sprites bob ±5 px around y = 120. Each is offset by its index so they
    // wave rather than move in unison. Moving sprites follow the velocity set in advanceTo.
    if (this.step < 9)
    {
      wavePhase += 0.1F;
      for (int i = 0; i < this.elementSprites.size(); i++)
      {
        ElementItem localElementItem2 = (ElementItem)this.elementSprites.elementAt(i);
        if (!localElementItem2.moving)
        {
          localElementItem2.y = ((float)(120.0D + 5.0D * Math.sin(wavePhase + i)));
        }
        else
        {
          localElementItem2.x += localElementItem2.vx;
          localElementItem2.y += localElementItem2.vy;
        }
      }
    }
    else
    {
      // The path parameter runs from 0 to 1 over 10 s of stepTime. At 60 updates per second, step
      // 9 ends after 5 s at about 0.5, and step 10 lasts 10 s and reaches 1.
      float f1 = this.stepTime / 10.0F;
      for (int i = 0; i < this.elementSprites.size(); i++)
      {
        ElementItem localElementItem1 = (ElementItem)this.elementSprites.elementAt(i);
        Path localPath = (Path)this.paths.elementAt(i);
        Vec2 localVec2 = localPath.pointAt(f1);
        localElementItem1.x = localVec2.x;
        localElementItem1.y = localVec2.y;
      }
    }
    this.stepTime += 0.016666668F;
    // The drop lasts 30 updates, matching the /30 velocities in advanceTo. After that the dropped
    // sprite is removed and the rest stop where they are.
    if ((this.moving) && (this.stepTime > 0.5F))
    {
      this.moving = false;
      this.elementSprites.removeElementAt(0);
      for (int i = 0; i < this.elementSprites.size(); i++)
      {
        ElementItem localElementItem3 = (ElementItem)this.elementSprites.elementAt(i);
        localElementItem3.moving = false;
      }
    }
    float f2 = 5.0F;
    // Only step 10 gets 10 s; every other step gets 5 s.
    if (this.step > 9) {
      f2 = 10.0F;
    }
    float f3 = (float)(System.currentTimeMillis() - this.startTime) / 1000.0F;
    if (f3 > f2) {
      // Incrementing first is what lets advanceTo(11) end the intro after step 10.
      advanceTo(++this.step);
    }
  }
  
  public final boolean onKeyPress(int paramInt1, int paramInt2)
  {
    // Input is ignored for the first second of each step. Every event is consumed, whether or not
    // it hits the skip band.
    if (this.stepTime < 1.0F) {
      return true;
    }
    if ((paramInt2 >= this.game.screenHeight - 80) && (paramInt2 <= this.game.screenHeight - 50)) {
      advanceTo(11);
    }
    return true;
  }
  
  private void buildPaths(int paramInt)
  {
    // Replaces sprites and paths wholesale. Selector 1 picks the first set of names; any other
    // value picks the second.
    this.elementSprites.removeAllElements();
    this.paths.removeAllElements();
    String[] arrayOfString1 = { "Worm", "Tree", "Clay", "Dolphin" };
    String[] arrayOfString2 = { "Human", "Boat", "Car", "Airplane" };
    for (int i = 0; i < 4; i++)
    {
      ElementItem localElementItem = new ElementItem();
      localElementItem.item = new ItemDef((ItemDef)this.game.elementsByName.get(paramInt == 1 ? arrayOfString1[i] : arrayOfString2[i]));
      localElementItem.y = 0.0F;
      localElementItem.x = 0.0F;
      localElementItem.width = 44.0F;
      localElementItem.height = 44.0F;
      this.elementSprites.addElement(localElementItem);
      Path localPath = new Path();
      // Sprite i starts i screen widths plus one icon width left of the screen. Each of its 5
      // points is one screen width further right, so the four cross one after another. With width
      // 240 and i = 1: x = −284, −44, 196, 436, 676.
      float f1 = -44 - this.game.screenWidth * i;
      float f2 = this.game.screenHeight / 4;
      for (int j = 0; j <= 4; j++) {
        localPath.add(new Vec2(f1 + this.game.screenWidth * j, f2 + MathUtil.random(100)));
      }
      this.paths.addElement(localPath);
    }
  }
  
  private void advanceTo(int paramInt)
  {
    this.startTime = System.currentTimeMillis();
    // Step 11 or beyond ends the intro. The animations are reset and started is cleared so the
    // next showing starts fresh. Step and message keep their last values.
    if (paramInt >= 11)
    {
      this.game.changeLayout(1);
      IntroScene localIntroScene = this;
      localIntroScene.earthAnim.reset();
      localIntroScene.waterAnim.reset();
      localIntroScene.fireAnim.reset();
      localIntroScene.airAnim.reset();
      localIntroScene.started = false;
      this.game.reloadElementSprites();
      return;
    }
    this.step = paramInt;
    this.currentMessage = ((ComboResult)this.messages.elementAt(this.step));
    this.stepTime = 0.0F;
    // Steps 2 to 5 each drop the first remaining element (Earth, Water, Fire, Air in turn) and add
    // the matching animation below.
    if ((this.step > 1) && (this.step < 6))
    {
      IntroScene localIntroScene = this;
      // With no sprites left, nothing moves and moving stays false.
      if (localIntroScene.elementSprites.size() != 0)
      {
        ElementItem localElementItem1 = (ElementItem)localIntroScene.elementSprites.elementAt(0);
        float f = localIntroScene.game.screenHeight - 40;
        localElementItem1.vx = 0.0F;
        // Dividing by 30 makes the move finish in the 30 updates (0.5 s) before onUpdate ends it.
        localElementItem1.vy = ((f - localElementItem1.y) / 30.0F);
        localElementItem1.moving = true;
        localIntroScene.moving = true;
        int i = localIntroScene.elementSprites.size() - 1;
        // Recentres the remaining sprites in 56 px slots. With 3 left on a 240 px screen: 120 − 84
        // + 6 = 42, so x = 42, 98, 154.
        float f1 = localIntroScene.game.screenWidth / 2 - i * 56 / 2 + 6;
        for (int j = 1; j < localIntroScene.elementSprites.size(); j++)
        {
          ElementItem localElementItem2 = (ElementItem)localIntroScene.elementSprites.elementAt(j);
          localElementItem2.vx = ((f1 - localElementItem2.x) / 30.0F);
          localElementItem2.moving = true;
          f1 += 56.0F;
        }
      }
    }
    if (this.step == 9) {
      buildPaths(1);
    }
    if (this.step == 10) {
      buildPaths(2);
    }
    // Actors are added only here and cleared only in onShow, so each animation stays up for the
    // rest of the intro.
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
  
  public final void onLoad(Vector paramVector) {}
  
  public final void onUnload(Vector paramVector) {}
}
