/*
 * Plays the episode three cutscene as timed stages 0 to 5, each showing
 * storyText.episodeThreeLines[stage] with sprites arranged in the shared introScene.sprites list.
 * onShow loads the eight sprites once per run, zeroes the speeds that stages 2 and 5 set, and
 * restarts at stage 0. onUpdate updates every listed sprite and advances a stage when its
 * wall-clock duration passes. A tap in the skip band jumps to stage 6, which, like running past
 * stage 5, grants Commandments, sets episode 3, saves, stops sounds and resets all sprites.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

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
  
  public EpisodeThreeScene(ElementGameCanvas game)
  {
    this.game = game;
  }
  
  public final void onShow(int oldId)
  {
    if (!this.started)
    {
      this.hands = new Sprite(77.0F, 116.0F);
      this.magic = new Sprite(146.0F, 228.0F);
      this.oops = new Sprite(207.0F, 179.0F);
      this.techno = new Sprite(0.0F, 129.0F);
      // zigzagMagic, zigzagTechno and the animated zigzag all sit at the same point, 130, 326.
      this.zigzagMagic = new Sprite(130.0F, 326.0F);
      this.zigzagTechno = new Sprite(130.0F, 326.0F);
      this.dragon = new Sprite(178.0F, 214.0F);
      this.zigzag = new Sprite(130.0F, 326.0F);
      this.hands.load(new String[] { "teaser3/hands.png" });
      this.magic.load(new String[] { "teaser3/magic.png" });
      this.oops.load(new String[] { "teaser3/oops.png" });
      this.techno.load(new String[] { "teaser3/techno.png" });
      this.zigzagMagic.load(new String[] { "teaser3/zigzag_magic.png" });
      this.zigzagTechno.load(new String[] { "teaser3/zigzag_techno.png" });
      // dragon and zigzag each cycle three frames; only zigzag gets frameDelay 35, dragon keeps
      // the Sprite default.
      this.dragon.load(new String[] { "teaser3/anim_dragon/dragonanim_01.png", "teaser3/anim_dragon/dragonanim_02.png", "teaser3/anim_dragon/dragonanim_03.png" });
      this.zigzag.load(new String[] { "teaser3/anim_zigzag/zigzag_01.png", "teaser3/anim_zigzag/zigzag_02.png", "teaser3/anim_zigzag/zigzag_03.png" });
      this.zigzag.frameDelay = 35;
      this.game.introScene.sprites.removeAllElements();
      this.started = true;
    }
    // Stages 2 and 5 set these speeds, so they are zeroed on every showing; otherwise a replay
    // would start with magic, zigzagMagic and hands already moving.
    this.zigzagMagic.speedX = 0.0F;
    this.magic.speedX = 0.0F;
    this.hands.speedY = 0.0F;
    this.stage = 0;
    goToStep(this.stage);
  }
  
  public final void paint(Graphics g)
  {
    for (int i = 0; i < this.game.introScene.sprites.size(); i++) {
      ((Sprite)this.game.introScene.sprites.elementAt(i)).paint(g);
    }
    // Unlike episode four, the spinning icon is drawn in every stage.
    this.game.paintSpinningIcon(g);
    this.game.eventListener.drawMessage(g, this.message, this.game.screenHeight - 2);
    // Drawn last so the skip label sits above the sprites and message.
    drawSkipButton(g, this.game);
  }
  
  public final void onUpdate()
  {
    for (int i = 0; i < this.game.introScene.sprites.size(); i++) {
      ((Sprite)this.game.introScene.sprites.elementAt(i)).update();
    }
    this.elapsed += 0.016666668F;
    // Stages 0 and 1 last 6 s, stages 2 and 3 the default 5 s, stage 4 3 s, stage 5 8 s: 35 s in
    // all.
    float duration = 5.0F;
    if (this.stage == 0) {
      duration = 6.0F;
    }
    if (this.stage == 1) {
      duration = 6.0F;
    }
    if (this.stage == 4) {
      duration = 3.0F;
    }
    if (this.stage == 5) {
      duration = 8.0F;
    }
    float seconds = (float)(System.currentTimeMillis() - this.startTime) / 1000.0F;
    // Measured from the startTime set by goToStep, so stage length follows the clock rather than
    // the update count.
    if (seconds > duration) {
      goToStep(++this.stage);
    }
  }
  
  public final boolean onTap(int x, int y)
  {
    // elapsed restarts at each stage, so a tap within the first second of any stage is consumed
    // without skipping.
    if (this.elapsed < 1.0F) {
      return true;
    }
    // Only y is checked: any tap across the full width in the band screenHeight − 80 to − 50
    // skips; with screenHeight 320 that is y 240 to 270.
    if ((y >= this.game.screenHeight - 80) && (y <= this.game.screenHeight - 50)) {
      goToStep(6);
    }
    return true;
  }
  
  private void goToStep(int stage)
  {
    this.startTime = System.currentTimeMillis();
    // 6 is reached both by running past stage 5 and by onTap's skip.
    if (stage >= 6)
    {
      DialogLine recipe = new DialogLine();
      recipe.firstResult = "Commandments";
      recipe.granted = true;
      this.game.applyRecipe(recipe);
      this.game.episode = 3;
      // Replaying an earlier episode never lowers maxEpisode.
      this.game.maxEpisode = Math.max(this.game.episode, this.game.maxEpisode);
      this.game.saveManager.save();
      this.game.soundManager.stopAll();
      this.hands.reset();
      this.magic.reset();
      this.oops.reset();
      this.techno.reset();
      this.zigzagMagic.reset();
      this.zigzagTechno.reset();
      this.dragon.reset();
      this.zigzag.reset();
      this.started = false;
      this.game.reloadElementSprites();
      return;
    }
    this.stage = stage;
    // Requires episodeThreeLines to hold entries 0 to 5.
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
    // The one stage that does not clear the list: stage 0's magic, techno and dragon stay and the
    // animated zigzag is added above them.
    if (this.stage == 1)
    {
      this.game.introScene.sprites.addElement(this.zigzag);
      return;
    }
    if (this.stage == 2)
    {
      // Both get the same speedX; onShow sets them back to zero on the next showing.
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
      // Stage 3 drops magic and zigzagMagic and keeps the techno side with oops on top.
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
      // hands is the only sprite given speedY; onShow zeroes it again.
      this.hands.speedY = 0.16666667F;
      this.game.introScene.sprites.removeAllElements();
      this.game.introScene.sprites.addElement(this.hands);
      return;
    }
  }
}
