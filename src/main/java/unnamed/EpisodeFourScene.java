package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Episode four cutscene. Stages 0 to 4 use episodeFourLines, and stage 5 grants Magic and sets
 * episode 4. No skip exists: no button is drawn and key presses change nothing.
 */
public final class EpisodeFourScene
  extends Scene
{
  private ElementGameCanvas game;
  private Sprite presentMagic;
  private Sprite presentGlow;
  private Sprite naughtiness;
  private Sprite evil;
  private Sprite fight;
  private static float glowPhase = 0.0F;
  
  public EpisodeFourScene(ElementGameCanvas paramElementGameCanvas)
  {
    this.game = paramElementGameCanvas;
  }
  
  public final String getTitle()
  {
    return "Episode Four:";
  }
  
  public final int getLayoutId()
  {
    return 17;
  }
  
  public final void onShow(int paramInt)
  {
    if (!this.started)
    {
      EpisodeFourScene localEpisodeFourScene = this;
      if (!localEpisodeFourScene.started)
      {
        localEpisodeFourScene.presentMagic = new Sprite(2.0F, 97.0F);
        localEpisodeFourScene.presentGlow = new Sprite(0.0F, 145.0F);
        localEpisodeFourScene.naughtiness = new Sprite(14.0F, 47.0F);
        localEpisodeFourScene.evil = new Sprite(0.0F, 16.0F);
        localEpisodeFourScene.fight = new Sprite(13.0F, 26.0F);
        localEpisodeFourScene.presentMagic.load(new String[] { "teaser4/present_magic.png" });
        localEpisodeFourScene.presentGlow.load(new String[] { "teaser4/present_glow.png" });
        localEpisodeFourScene.naughtiness.load(new String[] { "teaser4/naughtiness.png" });
        localEpisodeFourScene.evil.load(new String[] { "teaser4/evil.png" });
        localEpisodeFourScene.fight.load(new String[] { "teaser4/fight.png" });
        localEpisodeFourScene.game.introScene.game.introScene.sprites.removeAllElements();
        localEpisodeFourScene.started = true;
      }
    }
    this.stage = 0;
    goToStep(this.stage);
  }
  
  public final void paint(Graphics paramGraphics)
  {
    // The glow drifts diagonally ±10 px. Its phase advances per paint, so its speed follows the
    // repaint rate.
    glowPhase += 0.03F;
    this.presentGlow.offsetX = (this.presentGlow.offsetY = (float)(10.0D * Math.sin(glowPhase)));
    for (int i = 0; i < this.game.introScene.sprites.size(); i++) {
      ((Sprite)this.game.introScene.sprites.elementAt(i)).paint(paramGraphics);
    }
    if ((this.stage == 0) || (this.stage == 1)) {
      this.game.paintSpinningIcon(paramGraphics);
    }
    ElementGameCanvas localElementGameCanvas = this.game;
    this.game.eventListener.drawMessage(paramGraphics, this.message, localElementGameCanvas.screenHeight - 2);
  }
  
  public final void onUpdate()
  {
    for (int i = 0; i < this.game.introScene.sprites.size(); i++) {
      ((Sprite)this.game.introScene.sprites.elementAt(i)).update();
    }
    this.elapsed += 0.016666668F;
    // Stage durations in seconds are 5, 6, 6, 10, 6 for stages 0 to 4.
    float f1 = 5.0F;
    if (this.stage == 1) {
      f1 = 6.0F;
    } else if (this.stage == 2) {
      f1 = 6.0F;
    } else if (this.stage == 3) {
      f1 = 10.0F;
    } else if (this.stage == 4) {
      f1 = 6.0F;
    }
    float f2 = (float)(System.currentTimeMillis() - this.startTime) / 1000.0F;
    if (f2 > f1) {
      goToStep(++this.stage);
    }
  }
  
  public final boolean onKeyPress(int paramInt1, int paramInt2)
  {
    // Every event is consumed either way.
    if (this.elapsed < 1.0F) {
      return true;
    }
    return true;
  }
  
  private void goToStep(int paramInt)
  {
    this.startTime = System.currentTimeMillis();
    if (paramInt >= 5)
    {
      DialogLine localDialogLine = new DialogLine();
      localDialogLine.firstResult = "Magic";
      localDialogLine.granted = true;
      this.game.applyRecipe(localDialogLine);
      this.game.episode = 4;
      // Replaying an earlier episode never lowers maxEpisodeStage.
      this.game.maxEpisodeStage = Math.max(this.game.episode, this.game.maxEpisodeStage);
      this.game.saveManager.save();
      this.game.soundManager.stopAll();
      EpisodeFourScene localEpisodeFourScene = this;
      localEpisodeFourScene.presentMagic.reset();
      localEpisodeFourScene.presentGlow.reset();
      localEpisodeFourScene.naughtiness.reset();
      localEpisodeFourScene.evil.reset();
      localEpisodeFourScene.fight.reset();
      localEpisodeFourScene.started = false;
      this.game.reloadElementSprites();
      return;
    }
    this.stage = paramInt;
    this.message = this.game.storyText.episodeFourLines[this.stage];
    this.elapsed = 0.0F;
    // Stages 0 and 1 show the same present sprites; only the message changes.
    if ((this.stage == 0) || (this.stage == 1))
    {
      this.game.introScene.sprites.removeAllElements();
      this.game.introScene.sprites.addElement(this.presentGlow);
      this.game.introScene.sprites.addElement(this.presentMagic);
      return;
    }
    if (this.stage == 2)
    {
      this.game.introScene.sprites.removeAllElements();
      this.game.introScene.sprites.addElement(this.naughtiness);
      return;
    }
    if (this.stage == 3)
    {
      this.game.introScene.sprites.removeAllElements();
      this.game.introScene.sprites.addElement(this.evil);
      return;
    }
    if (this.stage == 4)
    {
      this.game.introScene.sprites.removeAllElements();
      this.game.introScene.sprites.addElement(this.fight);
      return;
    }
  }
}
