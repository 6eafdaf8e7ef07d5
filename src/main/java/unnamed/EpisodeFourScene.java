/*
 * Plays the episode four cutscene as timed stages 0 to 4, each showing
 * storyText.episodeFourLines[stage] over sprites placed in the shared introScene.sprites list.
 * onShow loads the five sprites once per run and restarts at stage 0. onUpdate advances sprite
 * frames and moves to the next stage once wall-clock time since the stage began exceeds its
 * duration. paint draws that list, the spinning icon in stages 0 and 1, and the message. Reaching
 * stage 5 grants Magic, sets episode 4, saves, stops sounds and resets the sprites; there is no
 * skip label and taps never skip.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class EpisodeFourScene
  extends Scene
{
  private ElementGameCanvas game;
  private Sprite presentMagic;
  private Sprite presentGlow;
  private Sprite naughtiness;
  private Sprite evil;
  private Sprite fight;
  /**
   * Static, so the glow's wobble resumes from its last phase on later showings instead of
   * restarting.
   */
  private static float glowPhase = 0.0F;
  
  public EpisodeFourScene(ElementGameCanvas game)
  {
    this.game = game;
  }
  
  public final String getTitle()
  {
    return "Episode Four:";
  }
  
  public final int getLayoutId()
  {
    return 17;
  }
  
  public final void onShow(int oldId)
  {
    if (!this.started)
    {
      // Built only while started is false; goToStep clears started when the episode ends, so the
      // next showing rebuilds and reloads them.
      this.presentMagic = new Sprite(2.0F, 97.0F);
      this.presentGlow = new Sprite(0.0F, 145.0F);
      this.naughtiness = new Sprite(14.0F, 47.0F);
      this.evil = new Sprite(0.0F, 16.0F);
      this.fight = new Sprite(13.0F, 26.0F);
      this.presentMagic.load(new String[] { "teaser4/present_magic.png" });
      this.presentGlow.load(new String[] { "teaser4/present_glow.png" });
      this.naughtiness.load(new String[] { "teaser4/naughtiness.png" });
      this.evil.load(new String[] { "teaser4/evil.png" });
      this.fight.load(new String[] { "teaser4/fight.png" });
      // Empties the list another screen may have filled before the stages add their own sprites.
      this.game.introScene.sprites.removeAllElements();
      this.started = true;
    }
    // Runs even when the sprites were kept, so every showing starts from stage 0.
    this.stage = 0;
    goToStep(this.stage);
  }
  
  public final void paint(Graphics g)
  {
    // Phase grows 0.03 per painted frame. Both offsets get the same value, so the glow sways
    // diagonally by up to 10 pixels; phase π/2 gives offset (10, 10).
    glowPhase += 0.03F;
    this.presentGlow.offsetX = (this.presentGlow.offsetY = (float)(10.0D * Math.sin(glowPhase)));
    for (int i = 0; i < this.game.introScene.sprites.size(); i++) {
      ((Sprite)this.game.introScene.sprites.elementAt(i)).paint(g);
    }
    if ((this.stage == 0) || (this.stage == 1)) {
      this.game.paintSpinningIcon(g);
    }
    this.game.eventListener.drawMessage(g, this.message, this.game.screenHeight - 2);
  }
  
  public final void onUpdate()
  {
    for (int i = 0; i < this.game.introScene.sprites.size(); i++) {
      ((Sprite)this.game.introScene.sprites.elementAt(i)).update();
    }
    // Counts updates at 1/60 second each; it only gates onTap, while stage timing uses startTime.
    this.elapsed += 0.016666668F;
    // Stage 0 lasts 5 s, stages 1, 2 and 4 last 6 s, stage 3 lasts 10 s: 33 s in all.
    float duration = 5.0F;
    if (this.stage == 1) {
      duration = 6.0F;
    } else if (this.stage == 2) {
      duration = 6.0F;
    } else if (this.stage == 3) {
      duration = 10.0F;
    } else if (this.stage == 4) {
      duration = 6.0F;
    }
    float seconds = (float)(System.currentTimeMillis() - this.startTime) / 1000.0F;
    if (seconds > duration) {
      // Pre-increment stores the next stage first; at 5 goToStep ends the episode before indexing
      // episodeFourLines.
      goToStep(++this.stage);
    }
  }
  
  public final boolean onTap(int x, int y)
  {
    // Both branches return true, so taps are always consumed and never skip or advance.
    if (this.elapsed < 1.0F) {
      return true;
    }
    return true;
  }
  
  private void goToStep(int stage)
  {
    this.startTime = System.currentTimeMillis();
    if (stage >= 5)
    {
      // Hands Magic to applyRecipe as a granted result.
      DialogLine recipe = new DialogLine();
      recipe.firstResult = "Magic";
      recipe.granted = true;
      this.game.applyRecipe(recipe);
      this.game.episode = 4;
      // Replaying an earlier episode never lowers maxEpisode.
      this.game.maxEpisode = Math.max(this.game.episode, this.game.maxEpisode);
      this.game.saveManager.save();
      this.game.soundManager.stopAll();
      // Together with clearing started, this makes the next onShow rebuild the sprites from
      // scratch.
      this.presentMagic.reset();
      this.presentGlow.reset();
      this.naughtiness.reset();
      this.evil.reset();
      this.fight.reset();
      this.started = false;
      this.game.reloadElementSprites();
      return;
    }
    this.stage = stage;
    // Requires episodeFourLines to hold entries 0 to 4.
    this.message = this.game.storyText.episodeFourLines[this.stage];
    this.elapsed = 0.0F;
    // Stages 0 and 1 share the same pair, so only the message changes; the glow goes first so it
    // paints underneath.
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
