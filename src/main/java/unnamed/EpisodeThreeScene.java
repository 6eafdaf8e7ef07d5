package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Episode three cutscene. Stages 0 to 5 use episodeThreeLines. Stage 6, or a skip, grants
 * Commandments, sets episode 3 and stops all sounds.
 */
public final class EpisodeThreeScene
  extends Scene
{
  private ElementGameCanvas game;
  private Sprite hands;
  private Sprite magic;
  private Sprite oops;
  private Sprite techno;
  private Sprite zigzagMagic;
  private Sprite zigzagTechno;
  private Sprite dragon;
  private Sprite zigzag;
  
  public final String getTitle()
  {
    return "Episode Three:";
  }
  
  public final int getLayoutId()
  {
    return 16;
  }
  
  public EpisodeThreeScene(ElementGameCanvas paramElementGameCanvas)
  {
    this.game = paramElementGameCanvas;
  }
  
  public final void onShow(int paramInt)
  {
    if (!this.started)
    {
      EpisodeThreeScene localEpisodeThreeScene = this;
      if (!localEpisodeThreeScene.started)
      {
        localEpisodeThreeScene.hands = new Sprite(77.0F, 116.0F);
        localEpisodeThreeScene.magic = new Sprite(146.0F, 228.0F);
        localEpisodeThreeScene.oops = new Sprite(207.0F, 179.0F);
        localEpisodeThreeScene.techno = new Sprite(0.0F, 129.0F);
        localEpisodeThreeScene.zigzagMagic = new Sprite(130.0F, 326.0F);
        localEpisodeThreeScene.zigzagTechno = new Sprite(130.0F, 326.0F);
        localEpisodeThreeScene.dragon = new Sprite(178.0F, 214.0F);
        localEpisodeThreeScene.zigzag = new Sprite(130.0F, 326.0F);
        localEpisodeThreeScene.hands.load(new String[] { "teaser3/hands.png" });
        localEpisodeThreeScene.magic.load(new String[] { "teaser3/magic.png" });
        localEpisodeThreeScene.oops.load(new String[] { "teaser3/oops.png" });
        localEpisodeThreeScene.techno.load(new String[] { "teaser3/techno.png" });
        localEpisodeThreeScene.zigzagMagic.load(new String[] { "teaser3/zigzag_magic.png" });
        localEpisodeThreeScene.zigzagTechno.load(new String[] { "teaser3/zigzag_techno.png" });
        localEpisodeThreeScene.dragon.load(new String[] { "teaser3/anim_dragon/dragonanim_01.png", "teaser3/anim_dragon/dragonanim_02.png", "teaser3/anim_dragon/dragonanim_03.png" });
        localEpisodeThreeScene.zigzag.load(new String[] { "teaser3/anim_zigzag/zigzag_01.png", "teaser3/anim_zigzag/zigzag_02.png", "teaser3/anim_zigzag/zigzag_03.png" });
        localEpisodeThreeScene.zigzag.frameDelay = 35;
        localEpisodeThreeScene.game.introScene.game.introScene.sprites.removeAllElements();
        localEpisodeThreeScene.started = true;
      }
    }
    // Stages 2 and 5 set these speeds. Zeroing them on every showing makes stages 0 and 1 start
    // still.
    this.zigzagMagic.speedX = 0.0F;
    this.magic.speedX = 0.0F;
    this.hands.speedY = 0.0F;
    this.stage = 0;
    goToStep(this.stage);
  }
  
  public final void paint(Graphics paramGraphics)
  {
    for (int i = 0; i < this.game.introScene.sprites.size(); i++) {
      ((Sprite)this.game.introScene.sprites.elementAt(i)).paint(paramGraphics);
    }
    this.game.paintSpinningIcon(paramGraphics);
    ElementGameCanvas localElementGameCanvas = this.game;
    this.game.eventListener.drawMessage(paramGraphics, this.message, localElementGameCanvas.screenHeight - 2);
    drawSkipButton(paramGraphics, this.game);
  }
  
  public final void onUpdate()
  {
    for (int i = 0; i < this.game.introScene.sprites.size(); i++) {
      ((Sprite)this.game.introScene.sprites.elementAt(i)).update();
    }
    this.elapsed += 0.016666668F;
    // Stage durations in seconds are 6, 6, 5, 5, 3, 8 for stages 0 to 5.
    float f1 = 5.0F;
    if (this.stage == 0) {
      f1 = 6.0F;
    }
    if (this.stage == 1) {
      f1 = 6.0F;
    }
    if (this.stage == 4) {
      f1 = 3.0F;
    }
    if (this.stage == 5) {
      f1 = 8.0F;
    }
    float f2 = (float)(System.currentTimeMillis() - this.startTime) / 1000.0F;
    if (f2 > f1) {
      goToStep(++this.stage);
    }
  }
  
  public final boolean onKeyPress(int paramInt1, int paramInt2)
  {
    // Skip taps are ignored for a stage's first second. Every event is consumed.
    if (this.elapsed < 1.0F) {
      return true;
    }
    if ((paramInt2 >= this.game.screenHeight - 80) && (paramInt2 <= this.game.screenHeight - 50)) {
      goToStep(6);
    }
    return true;
  }
  
  private void goToStep(int paramInt)
  {
    this.startTime = System.currentTimeMillis();
    if (paramInt >= 6)
    {
      DialogLine localDialogLine = new DialogLine();
      localDialogLine.firstResult = "Commandments";
      localDialogLine.granted = true;
      this.game.applyRecipe(localDialogLine);
      this.game.episode = 3;
      // Replaying an earlier episode never lowers maxEpisodeStage.
      this.game.maxEpisodeStage = Math.max(this.game.episode, this.game.maxEpisodeStage);
      this.game.saveManager.save();
      this.game.soundManager.stopAll();
      EpisodeThreeScene localEpisodeThreeScene = this;
      localEpisodeThreeScene.hands.reset();
      localEpisodeThreeScene.magic.reset();
      localEpisodeThreeScene.oops.reset();
      localEpisodeThreeScene.techno.reset();
      localEpisodeThreeScene.zigzagMagic.reset();
      localEpisodeThreeScene.zigzagTechno.reset();
      localEpisodeThreeScene.dragon.reset();
      localEpisodeThreeScene.zigzag.reset();
      localEpisodeThreeScene.started = false;
      this.game.reloadElementSprites();
      return;
    }
    this.stage = paramInt;
    // There must be an entry for every stage from 0 to 5.
    this.message = this.game.storyText.episodeThreeLines[this.stage];
    this.elapsed = 0.0F;
    if (this.stage == 0)
    {
      this.game.introScene.sprites.removeAllElements();
      this.game.introScene.sprites.addElement(this.magic);
      this.game.introScene.sprites.addElement(this.techno);
      this.game.introScene.sprites.addElement(this.dragon);
      return;
    }
    if (this.stage == 1)
    {
      // The list is not cleared, so the zigzag plays over stage 0's sprites.
      this.game.introScene.sprites.addElement(this.zigzag);
      return;
    }
    if (this.stage == 2)
    {
      // Magic and its zigzag move together at 0.167 px per update, which is 10 px per second at 60
      // updates.
      this.zigzagMagic.speedX = 0.16666667F;
      this.magic.speedX = 0.16666667F;
      this.game.introScene.sprites.removeAllElements();
      this.game.introScene.sprites.addElement(this.magic);
      this.game.introScene.sprites.addElement(this.techno);
      this.game.introScene.sprites.addElement(this.dragon);
      this.game.introScene.sprites.addElement(this.zigzagMagic);
      this.game.introScene.sprites.addElement(this.zigzagTechno);
      return;
    }
    if (this.stage == 3)
    {
      this.game.introScene.sprites.removeAllElements();
      this.game.introScene.sprites.addElement(this.techno);
      this.game.introScene.sprites.addElement(this.zigzagTechno);
      this.game.introScene.sprites.addElement(this.dragon);
      this.game.introScene.sprites.addElement(this.oops);
      return;
    }
    if (this.stage == 4)
    {
      this.game.introScene.sprites.removeAllElements();
      this.game.introScene.sprites.addElement(this.techno);
      this.game.introScene.sprites.addElement(this.zigzagTechno);
      return;
    }
    if (this.stage == 5)
    {
      // Only the hands move in the last stage, at the same 0.167 px per update.
      this.hands.speedY = 0.16666667F;
      this.game.introScene.sprites.removeAllElements();
      this.game.introScene.sprites.addElement(this.hands);
      return;
    }
  }
}
