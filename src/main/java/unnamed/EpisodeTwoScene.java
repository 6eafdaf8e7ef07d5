/*
 * Loads its seven sprites once per run, then onUpdate advances stages by wall-clock time while
 * paint draws the shared introScene.sprites list, the spinning icon, the message and the skip
 * label. A tap in the skip band jumps straight to the ending at stage 5. The ending resets the
 * sprites and clears started, so the next showing builds and loads them again.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Episode two cutscene. Stages 0 to 4 show episodeTwoLines[stage] over the introScene sprite list.
 * Stage 5, or a skip, grants Void and moves the game to episode 2.
 */
public final class EpisodeTwoScene
  extends Scene
{
  private ElementGameCanvas game;
  private Sprite bigPlanet;
  private Sprite smallPlanet;
  private Sprite stars;
  private Sprite voidOne;
  private Sprite voidTwo;
  private Sprite voidThree;
  private Sprite voidFour;
  
  public EpisodeTwoScene(ElementGameCanvas game)
  {
    this.game = game;
  }
  
  public final String getTitle()
  {
    return "Episode Two:";
  }
  
  public final int getLayoutId()
  {
    return 15;
  }
  
  public final void onShow(int oldId)
  {
    if (!this.started)
    {
      // Only bigPlanet's x depends on the screen; with screenWidth 240 it is 240 / 2 − 131 = −11.
      this.bigPlanet = new Sprite(this.game.screenWidth / 2 - 131, 126.0F, -5.0F, 131.0F, 132.0F);
      this.smallPlanet = new Sprite(30.0F, 268.0F, -10.0F, 61.0F, 70.0F);
      this.stars = new Sprite(31.0F, 51.0F);
      this.voidOne = new Sprite(0.0F, 14.0F);
      this.voidTwo = new Sprite(0.0F, 87.0F, 10.0F, 156.0F, 156.0F);
      this.voidThree = new Sprite(62.0F, 43.0F);
      this.voidFour = new Sprite(0.0F, 46.0F);
      this.bigPlanet.load(new String[] { "teaser2/planet_big.png" });
      this.smallPlanet.load(new String[] { "teaser2/planet_small.png" });
      this.stars.load(new String[] { "teaser2/stars.png" });
      this.voidOne.load(new String[] { "teaser2/void_01.png" });
      this.voidTwo.load(new String[] { "teaser2/void_02.png" });
      this.voidThree.load(new String[] { "teaser2/void_03.png" });
      this.voidFour.load(new String[] { "teaser2/void_04.png" });
      // The only sprite given a speed, and it is set once at load rather than on each showing.
      this.smallPlanet.speedX = -0.083333336F;
      // introScene.sprites is this scene's display list. Clearing it drops whatever another
      // screen left there.
      this.game.introScene.sprites.removeAllElements();
      this.started = true;
    }
    // Reset on every showing, even when the sprites were kept, so a replay starts from stage 0.
    this.stage = 0;
    goToStep(this.stage);
  }
  
  public final void paint(Graphics g)
  {
    for (int i = 0; i < this.game.introScene.sprites.size(); i++) {
      ((Sprite)this.game.introScene.sprites.elementAt(i)).paint(g);
    }
    this.game.paintSpinningIcon(g);
    this.game.eventListener.drawMessage(g, this.message, this.game.screenHeight - 2);
    drawSkipButton(g, this.game);
  }
  
  public final void onUpdate()
  {
    for (int i = 0; i < this.game.introScene.sprites.size(); i++) {
      ((Sprite)this.game.introScene.sprites.elementAt(i)).update();
    }
    // Counts updates at 1/60 second each; used only by onTap to ignore taps during a stage's first
    // second.
    this.elapsed += 0.016666668F;
    // Stage 1 lasts 6 s, stage 4 lasts 4 s, the others 5 s (stage 3's explicit 5 equals the
    // default): 25 s in all.
    float duration = 5.0F;
    if (this.stage == 1) {
      duration = 6.0F;
    }
    if (this.stage == 3) {
      duration = 5.0F;
    }
    if (this.stage == 4) {
      duration = 4.0F;
    }
    float seconds = (float)(System.currentTimeMillis() - this.startTime) / 1000.0F;
    if (seconds > duration) {
      // Pre-increment stores the next stage; at 5 goToStep ends the episode without indexing
      // episodeTwoLines.
      goToStep(++this.stage);
    }
  }
  
  public final boolean onTap(int x, int y)
  {
    if (this.elapsed < 1.0F) {
      return true;
    }
    // Only y is tested, matching the band under the label drawSkipButton places at screenHeight −
    // 58.33; with screenHeight 320 the band is y 240 to 270.
    if ((y >= this.game.screenHeight - 80) && (y <= this.game.screenHeight - 50)) {
      goToStep(5);
    }
    return true;
  }
  
  private void goToStep(int stage)
  {
    // Set even on the ending path, where it no longer affects any stage.
    this.startTime = System.currentTimeMillis();
    if (stage >= 5)
    {
      DialogLine recipe = new DialogLine();
      recipe.firstResult = "Void";
      recipe.granted = true;
      // Hands Void to applyRecipe as a granted result.
      this.game.applyRecipe(recipe);
      this.game.episode = 2;
      // Replaying an earlier episode never lowers maxEpisode.
      this.game.maxEpisode = Math.max(this.game.episode, this.game.maxEpisode);
      this.game.saveManager.save();
      this.bigPlanet.reset();
      this.smallPlanet.reset();
      this.stars.reset();
      this.voidOne.reset();
      this.voidTwo.reset();
      this.voidThree.reset();
      this.voidFour.reset();
      this.started = false;
      this.game.reloadElementSprites();
      return;
    }
    this.stage = stage;
    // Requires episodeTwoLines to hold entries 0 to 4.
    this.message = this.game.storyText.episodeTwoLines[this.stage];
    this.elapsed = 0.0F;
    if (this.stage == 0)
    {
      this.game.introScene.sprites.removeAllElements();
      this.game.introScene.sprites.addElement(this.bigPlanet);
      return;
    }
    if (this.stage == 1)
    {
      this.game.introScene.sprites.removeAllElements();
      this.game.introScene.sprites.addElement(this.smallPlanet);
      this.game.introScene.sprites.addElement(this.voidOne);
      return;
    }
    if (this.stage == 2)
    {
      this.game.introScene.sprites.removeAllElements();
      this.game.introScene.sprites.addElement(this.voidTwo);
      this.game.introScene.sprites.addElement(this.voidThree);
      this.game.introScene.sprites.addElement(this.stars);
      return;
    }
    // Stage 4 has no branch, so voidFour stays on screen while stage 4's line shows for its 4 s.
    if (this.stage == 3)
    {
      this.game.introScene.sprites.removeAllElements();
      this.game.introScene.sprites.addElement(this.voidFour);
      return;
    }
  }
}
