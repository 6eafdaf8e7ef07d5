/*
 * Runs a two-state game canvas. State 0 builds fonts, sprites, managers and screens over several
 * update calls, then state 1 runs the game, where an integer layout code set by changeLayout picks
 * the screen object that is painted and gets input. Pointer events pick up and drop element items,
 * and dropping one on another or tapping two in turn runs tryCombine, which either discovers
 * recipe results through applyRecipe and plays a path animation or plays a shake overlay.
 * Discovery flags live on the ItemDef and ElementDef objects in two hashtables that counting,
 * saving, sprite loading and episode setup all share. Progress is written to numbered settings
 * keys by saveProgress and read back by restoreProgress, and while an overlay is set it blocks
 * touch-down input and, once finished, chooses the next layout.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import mcf.Application;

// app's main canvas
public final class ElementGameCanvas extends BaseScreen implements GameListener
{
    public long startTime = 0;
    /**
     * TextEntry records for store products: buyStoreItem uses an entry's title as the product
     * code, and findProductIndex maps a title back to the entry's kind.
     */
    public Vector savedItems = new Vector();
    /**
     * Set by checkEpisode to 1, 2 or 3 when an episode scene is shown, and to 4 when every
     * unlocked element is discovered.
     */
    public int episodeStatus = 0;

    public boolean paused = false;
    public boolean hintsEnabled = true;
    /**
     * Built in load step 2 with four frames, no looping and a frame delay of 6.
     */
    private HotspotAnimation hotspotAnimation;
    /**
     * Set when setEpisode moves to a different episode and again at the start of startMainQuest;
     * startMainQuest clears it when it queues the sprite reload.
     */
    private volatile boolean needsReset = true;

    // sprites
    private ImageResource paperSprite;

    /**
     * These defaults are replaced in load step 0 by a 240x400 virtual screen.
     */
    public int screenHeight = 480;
    public int screenWidth  = 320;
    /**
     * The play area leaves 16 pixels above and 40 below; 40 is also the bottom band that
     * onTouchDown keeps from the current layout. Here the initializer gives 480 - 56 = 424, and
     * step 0 recomputes it to 400 - 56 = 344.
     */
    public int playAreaHeight = screenHeight - 16 - 40;
    public int playAreaWidth = screenWidth;
    /**
     * Step 0 sets 0.75 (240 / 320) here and 0.8333333 (400 / 480) in scaleY, the ratios of the
     * virtual screen to the defaults.
     */
    public float scaleX = 1.0f;   // horizontal scaling factor
    public float scaleY = 1.0f;
    /**
     * Set by the constructor, so getInstance returns null until one canvas exists.
     */
    private static ElementGameCanvas instance;
    // 0 - loading resources, 1 - game
    private int state = -1;
    /**
     * update copies this into state only at the end of a call, so a state change takes effect from
     * the next update.
     */
    private int nextState = 0;

    // database  resources
    public Hashtable groupsByName = new Hashtable();
    /**
     * Element definitions keyed by name (ItemDef); the group table above holds ElementDef values
     * keyed by group name. Both tables are walked by counting, saving, episode setup and sprite
     * loading.
     */
    public Hashtable elementsByName = new Hashtable();
    /**
     * DialogLine entries, each with two input names and up to three result names; an empty result
     * name means no result.
     */
    public Vector recipes = new Vector();
    /**
     * Raised elsewhere to start the counter blink; updateTimers turns each pending flag into a 1.0
     * timer and clears it.
     */
    public boolean resetElementTimerPending;
    public boolean resetGroupTimerPending;
    /**
     * Discovered group count, recomputed from scratch by updateCounts.
     */
    private int groupCount = 0;
    public int elementCount;

    /**
     * Timers in seconds, lowered by 1/60 per update, so 1.0 lasts 60 updates. While above zero,
     * elementTimer and groupTimer blink the counters and hintTimer blinks the title.
     */
    private float elementTimer = 0;
    private float groupTimer = 0;
    private float hintTimer = 0;
    /**
     * The starting value 13 is the hud screen: paint and updateGame pass everything to the hud
     * while it holds.
     */
    public int layout      = 13;
    public int pendingLayout;

    /**
     * Item picked up on touch-down; cleared on release after any combine attempt.
     */
    private ElementItem selectedItem  = null; // current drag element
    /**
     * Last pointer position; the dragged item's image is drawn centered on it and the swipe check
     * measures from downX/downY to it.
     */
    private int x = 0;                   // current x
    private int y = 0;

    // 2nd selected element
    private ElementItem secondSelectedItem = null;

    /**
     * Position of the last touch-down, used for the swipe distance and the element lookup on
     * release.
     */
    private int downX = 0;
    private int downY = 0;

    /**
     * Counts quick taps on empty space; the count drops to 0 once tapTimer runs out.
     */
    private int tapCount = 0;
    private float tapTimer = 0;
    /**
     * While above zero the title row shows message instead of the layout title.
     */
    private float messageTimer = 0;

    private String message;

    /**
     * handleEvent ignores all input until this is true; load step 6 sets it after initialize,
     * which also sets it.
     */
    public volatile boolean   initialized = false;
    /**
     * Raised once per paintGame call.
     */
    private int frameCounter;

    public TextFont fontTiny;
    public TextFont fontText;
    public TextFont fontHeader;
    public TextFont fontLarge;
    public TextFont fontBody;

    /**
     * Loaded by changeLayout the first time after lastLayout was reset; paintGame draws it
     * stretched to the screen.
     */
    private ImageResource  background;

    public ImageResource selectionSprite = null;
    public ImageResource dragSprite = null;

    public ImageResource newElementSprite;
    public ImageResource scrollerSprite;
    public ImageResource plusSprite;
    public ImageResource equalSprite;
    public ImageResource helpSprite;
    public ImageResource eyeSprite;
    public ImageResource elementBackgroundSprite;

    /**
     * Built in load step 2.
     */
    public OptionsLayout optionsLayout;

    public StoryText storyText;

    // managers
    public Hud            hud;

    // overlays
    private EmptyLayout   emptyLayout;
    /**
     * Overlays assigned to overlay: fadeEffect is only built, emptyLayout follows layout 5,
     * transitionOverlay follows every other layout change, shakeEffect follows a failed combine
     * and progressEffect a successful one.
     */
    private FadeEffect    fadeEffect;
    private ElementScene  transitionOverlay;
    private ShakeEffect   shakeEffect;
    private ProgressEffect progressEffect;
    /**
     * The active effect. While set, touch-down is ignored, releases with nothing picked are
     * swallowed, and the board is drawn only if showsBoard returns true.
     */
    private Effect   overlay;
    public ElementRenderer elementRenderer;

    // elements view layouts
    public ReactionBoard groupsBoard;
    /**
     * Boards for layouts 2, 3 and 4; showSuggestion preselects the left and right groups on the
     * layout 4 board.
     */
    public ReactionBoard leftPanelBoard;
    public ReactionBoard rightPanelBoard;
    public ReactionBoard bothPanelsBoard;
    private NewElementsScreen    newElementsScreen;
    private ElementTrayScreen     elementTrayScreen;
    private ReactionHistoryScreen     reactionHistoryScreen;
    private HelpScreen     helpScreen;

    // states
    private BlankScreen    blankScreen;


    /**
     * Scene for layout 14, which checkEpisode shows when exactly four elements are discovered.
     */
    public IntroScene       introScene;
    private EpisodeTwoScene        episodeTwoScene;
    private EpisodeThreeScene       episodeThreeScene;
    private EpisodeFourScene       episodeFourScene;
    private CompletionScreen     completionScreen;
    private OptionsScreen     optionsScreen;
    private ExtendedHelpScreen   extendedHelpScreen;
    private AboutScreen aboutScreen;
    private ReactionPreviewScreen reactionPreviewScreen;
    private EpisodeSelectScreen episodeSelectScreen;
    private PinCodeScreen pinCodeScreen;
    private PromoScreen promoScreen;
    private OffersScreen offersScreen;
    private PromoScreen otherPromoScreen;
    private HintShopScreen hintShopScreen;
    public SoundManager soundManager;

    /**
     * Screen that gets painting and pointer input; changeLayout swaps it and load step 6 sets it
     * to blankScreen first.
     */
    public Screen currentLayout;

    // elements data
    private DataTable dataTable;

    public boolean soundEnabled = true;
    public boolean showIntro = true;
    public boolean kidsSafeMode = false;
    /**
     * Not read here; -1 appears to mean no PIN is set, but only the value is shown.
     */
    public int kidsPin  = -1;
    /**
     * Set by setEpisode; values other than 1 to 4 are forced to 4 there.
     */
    public int episode        = 1;
    public int maxEpisode = 1;
    public int extraHints      = 5;
    boolean  gamesUnlocked   = false;
    boolean  bonusUnlocked   = false;
    /**
     * Set by setEpisode's unlock-all branch and by checkEpisode once every unlocked element is
     * discovered.
     */
    boolean  finishedFlag    = true;
    public boolean purchasePending = false;
    String   announcementText = "Comming soon.";
    String   iconPath         = "featured/dd.png";
    String   appName          = "AppStoreDoodleDevilOne";
    String   appCode          = "dd1";

    //not saved options
    boolean soundOn = true;
    boolean vibrationOn = false;
    boolean pendingBuy = false;
    boolean rated = false;
    int purchaseCount = 0;
    /**
     * Used as a layout code: onCreditsPurchased switches to it when it is not 0.
     */
    public int pendingCreditsAmount = 0;

    public boolean inputEnabled = true;

    public SaveState saveManager;

    public TooltipHelper tooltipHelper;
    public HistoryList historyManager;
    public EventListener eventListener;
    public Toolbar toolbar;
    public SoundEffects soundEffects;
    public Animator animator;

    /**
     * Set on release so the next drag event is handled as a new touch-down.
     */
    private boolean touchHeld;

    /**
     * Index of the next load step run by update while state is 0.
     */
    private int loadStep = 0;

    /**
     * Static gate for loading the background in changeLayout: -1 until that load, then 0. Load
     * step 2 resets it so a rebuilt canvas loads the background again.
     */
    private static int lastLayout = -1;

    /**
     * Counter strings last prepared in the font cache; paintGame releases the old cached text when
     * the string changes.
     */
    private String elementCounterText = "";
    private String groupCounterText = "";
    /**
     * Totals written by countUnlockedGroups and countUnlockedElements and shown after the slash in
     * the counters.
     */
    private int totalGroups = 0;
    public int totalElements = 0;

    /**
     * Raised by one per paintSpinningIcon call and shared by every canvas because it is static.
     */
    private static float spinAngle = 0.0f;

    private String analyticsKey = "";

    /**
     * Caches the class check in isPaymentSupported so Class.forName runs once per process.
     */
    private static boolean iapChecked = false;
    private static boolean iapAvailable;

    public static ElementGameCanvas getInstance() {
        return instance;
    }

    /**
     * Registers this object as the shared instance that the load steps pass to the managers and
     * screens.
     */
    public ElementGameCanvas() {
        instance = this;
    }

    public final void paint(Graphics g)
    {
        switch (state)
        {
            // During loading only the hud is drawn, and only once load step 1 has created it.
            case 0:
            {
                if (hud != null) {
                    hud.paint(g);
                    return;
                }
                break;
            }
            case 1:
            {
                // loadingFrames is non-zero while a sprite or hud reload is pending, and the game
                // is then replaced by a loading notice.
                if (loadingFrames == 0)
                {
                    paintGame(g);
                    return;
                }

                if (background != null)
                {
                    background.draw(g, 0, 0);
                }

                // Centers the paper sprite; on the 240x400 screen a 200x100 sprite would sit at
                // (20, 150), with the text 50 pixels below its top.
                float x = (screenWidth - paperSprite.getWidth()) / 2.0f;
                float y = (screenHeight - paperSprite.getHeight()) / 2.0f;
                paperSprite.draw(g, x, y);
                String text = "Loading...";
                fontText.prepare(text);
                fontText.setColor(0, 0, 0);
                float textWidth = fontText.getCachedWidth(text);
                fontText.drawCached(g, text, x + (paperSprite.getWidth() - textWidth) / 2.0f, y + 50);
                Log.print("loading sprites");
                break;
            }

            default:
                break;
        }
    }


    /**
     * Draws one game frame: hud only for layout 13, otherwise background, board, dragged item,
     * overlay, toolbar, title or counters, animator and finally the hud's top layer.
     */
    private void paintGame(Graphics g) {
        frameCounter++;

        if (layout == 13) {
            if (hud != null) {
                hud.paint(g);
            }
        } else {
            if (currentLayout != null) {
                background.draw(g, 0, 0, screenWidth, screenHeight);
            }

            if (overlay == null || overlay.showsBoard()) {
                if (selectedItem != null) {
                    // Squared distance from the item's center to the pointer. For an item at (10,
                    // 20) sized 44x44 the center is (32, 42); with the pointer at (35, 46) that
                    // gives 9 + 16 = 25.
                    float dx = selectedItem.x + selectedItem.width / 2.0f;
                    float dy = selectedItem.y + selectedItem.height / 2.0f;

                    selectedItem.distance =
                            ((x - dx) * (x - dx)) +
                            ((y - dy) * (y - dy));
                    selectedItem.dragged = true;
                }

                // draw 2nd selected marker
                if (secondSelectedItem != null) {
                    // Marked is set here each frame and cleared by clearSecondSelection, so the
                    // layout can draw the marker while the second item stays selected.
                    secondSelectedItem.marked = true;
                }

                if (currentLayout != null) {
                    currentLayout.paint(g);
                }

                // draw selected element
                if (selectedItem != null) {
                    // The picked item is drawn 52.8 pixels square, offset by half of that, 26.4,
                    // so it is centered on the pointer.
                    selectedItem.item.image.draw(g, x - 26.400002f, y - 26.400002f, 52.800003f, 52.800003f);
                }
            }

            if (overlay != null) {
                overlay.draw(g);
            }

            toolbar.paint(g);

            String title;
            // Reads currentLayout without a null check, so a layout other than 13 needs a current
            // screen here.
            if (messageTimer > 0) {
                title = message;
            } else {
                title = currentLayout.getTitle();
            }

            if (title.length() > 0) {
                if (hintTimer > 0) {
                    // Blinks between white and red by the parity of hintTimer * 20: at 0.5 it
                    // gives 10, even, so red; at 0.45 it gives 9, odd, so white.
                    fontText.color = (int) (hintTimer * 20) % 2 > 0 ? 0xffffff : 0xff0000;
                } else {
                    fontText.color = 0xffffff;
                }

                if (currentLayout.hasLargeTitle()) {
                    float w = fontLarge.getWidth(title);
                    fontLarge.draw(g, title,
                            screenWidth / 2 - w / 2,
                            14.0f);

                } else {
                    float w = fontText.getWidth(title);
                    int x = (int) (screenWidth / 2 - w / 2);
                    fontText.prepare(title);
                    fontText.drawCached(g, title, x, 14.0f);
                }
            } else {
                // draw element tracker in background
                float labelWidth = 0;
                // An empty title makes room for the element counter on the left and the group
                // counter on the right.
                float groupCountX = 0;
                String elStr = "Elements: ";
                final int offset = 10;

                // While the element timer runs, the label, the blinking count and the total are
                // drawn as three pieces so only the count changes color.
                if (elementTimer > 0) {
                    fontText.prepare(elStr);
                    fontText.color = 0xffffff;
                    fontText.drawCached(g, elStr, offset, 14.0f);
                    float numberX = offset + fontText.getCachedWidth(elStr);

                    // Odd hundredths of the timer draw the count white, even ones red.
                    int c = (int) (elementTimer * 100) % 2;
                    fontText.color = c > 0 ? 0xffffff : 0xff0000;
                    String num = "" + elementCount;
                    fontText.draw(g, num, numberX, 14.0f);

                    fontText.color = 0xffffff;
                    numberX += fontText.getWidth(num);

                    String num2 = "/" + totalElements;
                    fontText.draw(g, num2, numberX, 14.0f);
                } else {

                    fontText.color = 0xffffff;
                    // With no blink the whole counter is one cached string, prepared again only
                    // when the text changes.
                    String str = elStr + elementCount + "/" + totalElements;

                    // compareNames ignores case and returns 0 when either side is null; the empty
                    // starting text compares unequal to any counter, so the first frame always
                    // prepares the string.
                    if (compareNames(elementCounterText, str) != 0) {
                        fontText.release(elementCounterText);
                        elementCounterText = str;
                        fontText.prepare(str);
                    }

                    fontText.drawCached(g, str, offset, 14.0f);
                }

                // The group counter is right-aligned at 14 pixels from the right edge, 226 on a
                // 240-wide screen.
                float rightX = screenWidth - 14;

                // Built right to left: "/total" ends at rightX, the blinking count goes before it
                // and the label before the count.
                if (groupTimer > 0) {
                    fontText.color = 0xffffff;

                    String ng = "/" + totalGroups;
                    float wng = fontText.getWidth(ng);

                    fontText.draw(g, ng, rightX - wng, 14.0f);
                    groupCountX = rightX - wng;

                    int c = (int) (groupTimer * 100) % 2;
                    fontText.color = c > 0 ? 0xffffff : 0xff0000;

                    String gn = "" + groupCount;
                    float wgn = fontText.getWidth(gn);

                    fontText.draw(g, gn, groupCountX - wgn, 14.0f);
                    groupCountX = groupCountX - wgn;

                    String str = "Groups: ";
                    fontText.color = 0xffffff;
                    fontText.prepare(str);
                    labelWidth += fontText.getCachedWidth(str);
                    fontText.drawCached(g, str, groupCountX - labelWidth, 14.0f);
                } else {

                    fontText.color = 0xffffff;
                    String str = "Groups: " + groupCount + "/" + totalGroups;
                    if (compareNames(groupCounterText, str) != 0) {
                        Log.print("delete group counter str: " + groupCounterText);
                        fontText.release(groupCounterText);
                        groupCounterText = str;
                        fontText.prepare(str);
                        Log.print("new group counter str: " + groupCounterText);
                    }

                    // Aligns by the cached width so the string's right end sits at rightX.
                    labelWidth = fontText.getCachedWidth(groupCounterText);
                    fontText.drawCached(g, str, rightX - labelWidth, 14.0f);
                }
            }

            // The animator is drawn only when no overlay is active.
            if (overlay == null) {
                animator.paint(g);
            }
        }

        // The hud's top layer is drawn last, above every layout including 13.
        hud.paintTop(g);
    } // paint


    /**
     * Advances one step per call: while state is 0 it runs the next load step, in state 1 it
     * either updates the game or runs a pending sprite reload, and at the end it applies
     * nextState.
     */
    public final void update()
    {
        switch (state)
        {
            case 0:	    // resources are loaded step by step
            {
                boolean loadingDone;

                // Steps run in this order because later steps use what earlier ones built: fonts
                // and the toolbar before the screens, and the screens before step 6 points
                // currentLayout at blankScreen and calls initialize().
                switch (loadStep) {
                    // Fixes the virtual screen at 240x400 with its scale factors and recomputes
                    // the play area from it before anything sized from these values is built.
                    case 0: {
                        scaled = true;
                        scaleX = 0.75f;
                        scaleY = 0.8333333f;
                        screenWidth  = 240;
                        screenHeight = 400;

                        playAreaHeight = screenHeight - 16 - 40;
                        playAreaWidth = screenWidth;

                        Log.print("m_scaleW: " + scaleX + "  m_scaleH: " + scaleY);
                        fontHeader = new TextFont(0);
                        loadingDone = false;
                        break;
                    }

                    // The hint shop screen is shown with code 0 here, and the hud is attached
                    // after the toolbar and the shop exist.
                    case 1: {
                        tooltipHelper = new TooltipHelper(this);
                        saveManager = new SaveState();
                        hud = new Hud();
                        toolbar = new Toolbar(instance);
                        hintShopScreen = new HintShopScreen(this);
                        hintShopScreen.onShow(0);
                        hud.attach(instance);
                        loadingDone = false;
                        break;
                    }

                    // Needs the toolbar from step 1. The group select image is loaded without
                    // keeping a reference to it.
                    case 2: {

                        toolbar.init();

                        optionsLayout = new OptionsLayout();

                        lastLayout = -1;

                        fontTiny = new TextFont(0);
                        fontLarge = new TextFont(0);
                        fontText = new TextFont(0);
                        fontBody = new TextFont(0);

                        ImageLoader.loadImage("interface/group_select.png");
                        plusSprite = ImageLoader.loadImage("interface/plus.png");
                        equalSprite = ImageLoader.loadImage("interface/equal.png");
                        scrollerSprite = ImageLoader.loadImage("interface/scroller.png");
                        newElementSprite = ImageLoader.loadImage("interface/new_element.png");
                        helpSprite = ImageLoader.loadImage("toolbar/help.png");
                        eyeSprite = ImageLoader.loadImage("teaser/eye.png");
                        elementBackgroundSprite = ImageLoader.loadImage("interface/element_background.png");
                        paperSprite = ImageLoader.loadImage("interface/litle_paper.png");

                        hotspotAnimation = new HotspotAnimation(121.0f, 122.0f);
                        hotspotAnimation.setFrames("recharge/hotspot_00.png", "recharge/hotspot_01.png", "recharge/hotspot_02.png", "recharge/hotspot_03.png");
                        hotspotAnimation.loop = false;
                        hotspotAnimation.visible = true;
                        hotspotAnimation.frameDelay = 6;
                        loadingDone = false;
                        break;
                    }

                    // Data and managers the screens in steps 4 to 6 are built on; historyManager
                    // is built here and again in step 6.
                    case 3: {

                        ElementCatalog.getInstance();
                        soundManager = new SoundManager();
                        dataTable = new DataTable();
                        historyManager = new HistoryList(instance);
                        elementRenderer = new ElementRenderer(instance);

                        groupsBoard = new ReactionBoard(instance);
                        leftPanelBoard = new ReactionBoard(instance);
                        rightPanelBoard = new ReactionBoard(instance);
                        bothPanelsBoard = new ReactionBoard(instance);
                        loadingDone = false;
                        break;
                    }

                    case 4: {
                        newElementsScreen = new NewElementsScreen(instance);
                        elementTrayScreen = new ElementTrayScreen(instance);
                        reactionHistoryScreen = new ReactionHistoryScreen(instance);
                        helpScreen = new HelpScreen(instance);

                        blankScreen = new BlankScreen();
                        loadingDone = false;
                        break;
                    }

                    case 5: {
                        storyText = new StoryText();
                        introScene = new IntroScene(instance);
                        episodeTwoScene = new EpisodeTwoScene(this);
                        episodeThreeScene = new EpisodeThreeScene(this);
                        episodeFourScene = new EpisodeFourScene(this);
                        completionScreen = new CompletionScreen(this);
                        optionsScreen = new OptionsScreen(this);
                        // The options screen gets onShow with its own layout code 23 while still
                        // loading.
                        optionsScreen.onShow(23);

                        extendedHelpScreen = new ExtendedHelpScreen(this);
                        loadingDone = false;
                        break;
                    }

                    case 6: {
                        aboutScreen = new AboutScreen(this);
                        reactionPreviewScreen = new ReactionPreviewScreen(this);
                        episodeSelectScreen = new EpisodeSelectScreen(this);
                        pinCodeScreen = new PinCodeScreen(this);

                        promoScreen = new PromoScreen(this);
                        offersScreen = new OffersScreen(this);
                        otherPromoScreen = new PromoScreen(this);

                        emptyLayout = new EmptyLayout(instance);
                        fadeEffect = new FadeEffect(instance);
                        transitionOverlay = new ElementScene(instance);
                        shakeEffect = new ShakeEffect(instance);
                        progressEffect = new ProgressEffect(instance);
                        historyManager = new HistoryList(instance);
                        eventListener = new EventListener(instance);
                        soundEffects = new SoundEffects(instance);
                        animator = new Animator(instance);

                        currentLayout = blankScreen;
                        initialize();

                        // Exactly four discovered elements means a fresh episode 1 save, so the
                        // intro scene gets its onShow call.
                        if (elementCount == 4) {
                            introScene.onShow(14);
                        }

                        Log.print("loadInapps()");

                        initialized = true;
                        // last step, falls through
                    }

                    // Step 6 falls through here, so loadStep stays at 6 and the same update call
                    // requests state 1.
                    default: {
                        loadingDone = true;
                        break;
                    }
                }

                // A step that is not done keeps state 0; one load step therefore runs per update,
                // seven in all counting step 6.
                if (!loadingDone) {
                    Log.print("loading step: " + loadStep);
                    loadStep++;
                    break;
                }

                nextState = 1;
                break;
            }

            case 1:
            {
                if (loadingFrames == 0)
                {
                    updateGame();
                    break;
                }

                // loadingTarget 0 reloads the element and group sprites; 13 reloads the hud; any
                // other target only clears the counter.
                if (loadingFrames == BaseScreen.loadingReady)
                {
                    if (loadingTarget == 0)
                    {
                        Log.print("reloadElementsSpr_()");
                        unloadElementSprites();
                        loadElementSprites();
                    } else {
                        switch (loadingTarget) {
                            case 13:
                                hud.reload(this);
                                break;
                            default:
                                break;
                        }
                    }

                    loadingFrames = 0;
                    break;
                }

                // At loadingStart the counter is moved down by one; any other value short of
                // loadingReady is left unchanged here, so the loading notice keeps being painted.
                if (loadingFrames == BaseScreen.loadingStart) {
                    loadingFrames--;
                }
                break;
            }

            default:
                break;
        }

        // state changes, if needed
        if (state != nextState)
        {
            // Applied after the whole switch, so the call that finishes loading still ran in state
            // 0.
            state = nextState;

            Log.print("switchState " + nextState);
        }

    }

    /**
     * One game update: toolbar and hud always tick; other layouts also refresh counts, update the
     * screen and overlay, and run the timers.
     */
    private void updateGame() {
        toolbar.update();
        hud.tick();

        if (layout == 13) {
            hud.update();
            return;
        }

        // Counts are refreshed every update so the counters follow discoveries made in the same
        // frame.
        updateCounts();

        if (currentLayout != null) {
            currentLayout.onUpdate();
        }

        if (overlay != null) {
            overlay.update();
            if (overlay.isFinished()) {
                // Both are read before changeLayout, which installs a fresh overlay. When close is
                // true the field is cleared afterwards, which also drops that new overlay.
                boolean close = overlay.closesWhenFinished();
                int nextLayout = overlay.getNextLayout();
                // layout 30 keeps its screen when the overlay returns 0
                if (!(layout == 30 && nextLayout == 0)) {
                    changeLayout(nextLayout);
                }
                if (close) {
                    overlay = null;
                }
            }
        }

        // Timers and the animator run only outside layout 13.
        updateTimers();
    }

    /**
     * Each update is counted as 1/60 of a second (0.016666668). Timers may end a little below
     * zero; every check treats that as expired.
     */
    private void updateTimers() {
        // A pending flag restarts its timer at 1.0, 60 updates of blinking, even if it was still
        // running.
        if (resetElementTimerPending) {
            elementTimer = 1.0f;
            resetElementTimerPending = false;
        }
        if (resetGroupTimerPending) {
            groupTimer = 1.0f;
            resetGroupTimerPending = false;
        }
        if (elementTimer > 0) {
            elementTimer -= 0.016666668f;
        }
        if (groupTimer > 0) {
            groupTimer -= 0.016666668f;
        }
        if (tapTimer > 0) {
            tapTimer -= 0.016666668f;
        } else {
            // Once tapTimer has run out, the next tap starts a new count.
            tapCount = 0;
        }
        if (messageTimer > 0) {
            messageTimer -= 0.016666668f;
        }
        if (hintTimer > 0) {
            hintTimer -= 0.016666668f;
        }

        animator.update();
    }

    /**
     * Turns pointer events into game actions: type 1 is touch-down, 2 is drag, 4 is release. Those
     * return true and any other type returns false, as does every event before initialized.
     */
    public final boolean handleEvent(PointerEvent event)
    {
        if (!initialized) {
            return false;
        }

        int x = (int) event.x;
        int y = (int) event.y;

        switch (event.type)
        {
            case 2: // drag
            {
                // first drag after a release starts a new press
                if (touchHeld) {
                    touchHeld = false;
                    onTouchDown(x, y);
                    return true;
                }

                // The layout sees the drag first; only when it does not consume it is the pointer
                // position stored for drawing and the swipe check.
                if (initialized && overlay == null && !currentLayout.onPointerDrag(x, y)) {
                    this.x = x;
                    this.y = y;

                    // tap in empty space?
                    if (selectedItem == null &&
                            currentLayout != null) {

                        // With nothing picked, the layout gets the drag position to react to.
                        currentLayout.onDragOver(x, y);
                    }
                }
                return true;
            }

            case 1: // down
            {
                // A real touch-down clears the flag so the next drag is a plain drag.
                touchHeld = false;
                onTouchDown(x, y);
                return true;
            }

            case 4: // up
            {
                touchHeld = true;

                // The layout sees the release first and, if it consumes it, no drop or gesture
                // runs.
                if (initialized && !currentLayout.onPointerUp(x, y)) {
                    if (selectedItem != null) {
                        try {
                            // The drop target is looked up with a radius of 14 around the release
                            // point.
                            ElementItem target = currentLayout != null ? currentLayout.findElementNear(x, y, 14) : null;

                            if (target != null) {
                                // Released on the item it was picked from, which counts as a tap:
                                // with no second selection the item becomes the second one;
                                // tapping the second again deselects it; with a different second
                                // item the two are combined.
                                if (target == selectedItem) {
                                    if (secondSelectedItem != null) {
                                        if (target == secondSelectedItem) {
                                            clearSecondSelection();
                                        } else {
                                            tryCombine(target, secondSelectedItem, x, y);
                                            clearSecondSelection();
                                        }
                                    } else {
                                        secondSelectedItem = target;
                                        soundEffects.play(1);
                                    }
                                } else {
                                    // Dropped on another item: the picked item and the target are
                                    // combined.
                                    tryCombine(selectedItem, target, x, y);
                                    clearSecondSelection();
                                }
                            }

                            // Inside the try, so an exception before these lines leaves the item
                            // picked.
                            selectedItem.dragged = false;
                            selectedItem = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        boolean handled;
                        // Release with nothing picked goes, in order, to a busy hud, the hud
                        // screen (layout 13), the toolbar, an open overlay (which swallows it),
                        // and then the current layout. The gesture check below only runs when none
                        // of these takes it.
                        if (hud.isBusy()) {
                            hud.dismiss();
                            handled = true;
                        } else if (layout == 13) {
                            if (hud != null) {
                                hud.onTap(x, y);
                            }
                            handled = true;
                        } else if (toolbar.onPointerUp(x, y)) {
                            handled = true;
                        } else if (overlay != null) {
                            handled = true;
                        } else if (currentLayout != null) {
                            handled = currentLayout.onTap(x, y);
                            clearSecondSelection();
                        } else {
                            handled = false;
                        }

                        if (!handled) {
                            try {
                                // long swipe or double tap on empty space goes back to the main board
                                float dist = (this.x - downX) * (this.x - downX) + (this.y - downY) * (this.y - downY);
                                // Squared distances: over 10000 means a move of more than 100
                                // pixels, e.g. from (20, 100) to (140, 100) gives 14400; under 100
                                // means less than 10 pixels. A tap without drag gives 0, because
                                // onTouchDown sets both points.
                                if (dist > 10000.0f && currentLayout.findElement(downX, downY) == null) {
                                    changeLayout(1);
                                } else if (dist < 100.0f && currentLayout.findElement(x, y) == null) {
                                    // First tap: count 1 and 1.0 s on the timer. A second tap
                                    // within 60 updates switches to layout 1, resets the count,
                                    // then counts itself as 1 again.
                                    if (tapTimer > 0 && tapCount > 0) {
                                        changeLayout(1);
                                        tapCount = 0;
                                    }
                                    tapCount++;
                                    tapTimer = 1.0f;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return true;
            }

            default:
                return false;
        }
    }

    /**
     * Runs once, from load step 6: starts sound and names, restores progress or starts episode 1,
     * resets group use counts and shows the groups board.
     */
    private void initialize()
    {
        if (initialized) {
            return;
        }
        SoundManager.init();

        soundManager.playMusic();

        ReactionNameFormatter.getInstance().load();

        // With no saved progress, episode 1 is seeded and initStorage writes true at key 0 on
        // first launch; with saved progress it writes false.
        if (!restoreProgress()) {
            setEpisode(1);
            initStorage(true);
        } else {
            saveManager.load();
            initStorage(false);
        }

        // reset counters;
        Enumeration list = groupsByName.elements();
        // Group use counts are cleared after restoring, so restored discoveries start every group
        // at 0.
        while (list.hasMoreElements())
        {
            ElementDef row = (ElementDef) list.nextElement();
            row.useCount = 0;
        }

        updateCounts();

        // Sprites are loaded after discovery is settled, since only discovered elements and groups
        // get images.
        elementRenderer.loadSprites();

        // The groups board is prepared with code 1 while layout is still 13, so the hud screen
        // stays in front.
        groupsBoard.onShow(1);

        animator.start();

        initialized = true;
    } // initialize

    /**
     * Returns min when v is below it, max when above, else v; if min > max, any v below min gives
     * min.
     */
    public static float clamp(float v, float min, float max) {
        if (v < min) {
            return min;
        } else if (v > max) {
            return max;
        }

        return v;
    }


    public final int getLayout() {
        return layout;
    }

    /**
     * True only for a non-empty name whose element is still undiscovered and not hidden in
     * kids-safe mode; showSuggestion uses it to find results worth hinting.
     */
    private boolean isElementAvailable(String element) {

        if (element.length() == 0) {
            return false;
        }

        ItemDef discovery = getElement(element);
        if (discovery.hidden && kidsSafeMode) {
            return false;
        }
        if (!discovery.discovered) {
            return true;
        }

        return false;
    }

    /**
     * Hint for the player. The parameter shadows the layout field: 1 shows the groups of two
     * reacting elements on the layout 4 board, any other value shows one result on the preview
     * screen.
     */
    public final void showSuggestion(int layout) {
        // When every unlocked element is discovered there is nothing to hint, so the completion
        // screen opens.
        if (elementCount == countUnlockedElements()) {
            changeLayout(22);
            return;
        }

        // search possible recipes
        Vector list = new Vector();

        // Collects recipes whose both inputs are discovered and that still have an available
        // result, scanning in recipe order and stopping at 10.
        for (int i = 0; i < recipes.size(); ++i) {
            DialogLine rec = (DialogLine) recipes.elementAt(i);

            if (getElement(rec.firstInput).discovered
                    && getElement(rec.secondInput).discovered
                    && (isElementAvailable(rec.firstResult)
                        || isElementAvailable(rec.secondResult)
                        || isElementAvailable(rec.thirdResult))) {
                list.addElement(rec);

                if (list.size() >= 10) {
                    break;
                }
            }
        }

        if (list.size() > 0) {
            // With 10 candidates idx is 9 and MathUtil.random(9) picks among them; a single
            // candidate is taken directly.
            int idx = list.size() - 1;
            DialogLine pick;
            if (idx > 0) {
                pick = (DialogLine) list.elementAt(MathUtil.random(idx));
            } else {
                pick = (DialogLine) list.elementAt(0);
            }

            // 1st tap show groups
            if (layout == 1) {
                // The two input groups go to the layout 4 board before the switch, so that board
                // shows them selected.
                bothPanelsBoard.leftSelectedId =
                    getElement(pick.firstInput).group;

                bothPanelsBoard.rightSelectedId =
                    getElement(pick.secondInput).group;

                changeLayout(4);

                // The message stays 3 seconds (180 updates) and blinks red and white for the first
                // 0.5 seconds.
                message = "Some of these elements may react:";
                messageTimer = 3.0f;
                hintTimer = 0.5f;

            // 2nd tap show element hint
            } else {
                // The first available result in recipe order is shown; each pick had at least one.
                if (isElementAvailable(pick.firstResult)) {
                    reactionPreviewScreen.reactionName = pick.firstResult;
                } else if (isElementAvailable(pick.secondResult)) {
                    reactionPreviewScreen.reactionName = pick.secondResult;
                } else if (isElementAvailable(pick.thirdResult)) {
                    reactionPreviewScreen.reactionName = pick.thirdResult;
                }

                changeLayout(25);
            }

            soundEffects.play(10);

            // Only counted when a candidate was found; with none the method does nothing.
            toolbar.hintCount++;
        }
    }

    /**
     * Counts only discovered entries. The totals come from the countUnlocked methods.
     */
    private void updateCounts() {

        // Both counts start at 0 on each call, so calls never add up.
        groupCount = 0;
        elementCount = 0;

        Enumeration list = groupsByName.elements();
        while (list.hasMoreElements())
        {
            ElementDef row = (ElementDef) list.nextElement();
            if (row.discovered) {
                groupCount++;
            }
        }

        list = elementsByName.elements();
        while (list.hasMoreElements())
        {
            ItemDef row = (ItemDef) list.nextElement();
            if (row.discovered) {
                elementCount++;
            }
        }
    }

    /**
     * Switches to the screen for a layout code: captures the outgoing screen's pieces for the
     * transition, picks the new screen, calls its onShow and installs an overlay.
     */
    public final void changeLayout(int type)
    {
        // Leaving the hud screen (13) for another code hides the hud.
        if (type != layout &&
            currentLayout != null &&
            layout == 13) {

            hud.hide();
        }

        // onLoad fills pending and onUnload fills pieces from the outgoing screen, and the
        // unloaded pieces are set inactive and fading. Any exception here is ignored, so a screen
        // that fails this step still changes.
        try {
            transitionOverlay.pending.removeAllElements();
            currentLayout.onLoad(transitionOverlay.pending);

            transitionOverlay.pieces.removeAllElements();
            currentLayout.onUnload(transitionOverlay.pieces);

            for (int i = 0; i < transitionOverlay.pieces.size(); ++i) {
                ((ElementItem) transitionOverlay.pieces.elementAt(i)).active = false;
                ((ElementItem) transitionOverlay.pieces.elementAt(i)).fading = true;
            }
        } catch (Exception e) {
        }


        Log.print("ChangeLayout:" + layout + " to " + type);

        // layout is updated even for codes missing from the switch, such as 8 or 31, where
        // currentLayout stays the old screen and gets onShow with the new code.
        layout = type;

        switch (type)
        {
            case 1:
                currentLayout = groupsBoard;
                break;

            case 2:
                currentLayout = leftPanelBoard;
                break;

            case 3:
                currentLayout = rightPanelBoard;
                break;

            case 4:
                currentLayout = bothPanelsBoard;
                break;

            case 5:
                currentLayout = elementTrayScreen;
                break;

            case 6:
                currentLayout = newElementsScreen;
                break;

            case 7:
                currentLayout = reactionHistoryScreen;
                break;

            case 9:
                currentLayout = helpScreen;
                break;

            case 10:
                currentLayout = extendedHelpScreen;
                break;

            // Layout 13 puts the blank screen behind the hud and shows the hud.
            case 13:
                currentLayout = blankScreen;
                hud.show();

                logTapjoyUpdate();
                break;

            case 14:
                currentLayout = introScene;
                break;

            case 15:
                currentLayout = episodeTwoScene;
                break;

            case 16:
                currentLayout = episodeThreeScene;
                break;

            case 17:
                currentLayout = episodeFourScene;
                break;

            case 22:
                currentLayout = completionScreen;
                break;

            case 23:
                currentLayout = optionsScreen;
                break;

            case 24:
                currentLayout = aboutScreen;
                break;

            case 25:
                currentLayout = reactionPreviewScreen;
                break;

            case 26:
                currentLayout = episodeSelectScreen;
                break;

            case 27:
                currentLayout = pinCodeScreen;
                break;

            case 29:
                currentLayout = promoScreen;
                break;

            case 30:
                currentLayout = offersScreen;
                break;

            case 33:
                currentLayout = otherPromoScreen;
                break;

            case 40:
                currentLayout = hintShopScreen;
                break;

            default:
                break;
        }

        // Runs before the overlay setup, which reads the new screen's layout id and pieces.
        currentLayout.onShow(type);

        // Every layout except 5 starts the recipe transition overlay, which ends on the new screen's
        // layout.
        if (type == 5) {
            overlay = emptyLayout;
        } else {
            overlay = transitionOverlay;
            transitionOverlay.layoutId = currentLayout.getLayoutId();
            transitionOverlay.loadFrom(currentLayout);
            transitionOverlay.layoutTiles();
        }
        // The animator restarts on every layout change.
        animator.reset();

        // Loads the background on the first call after lastLayout was reset, and never again until
        // it is reset.
        if (lastLayout != 0) {
            background = ImageLoader.loadImage("interface/bkg.png");
        }
        lastLayout = 0;
    }

    /**
     * Resets discovery to the starting set of an episode and saves it. 1 to 4 seed from dataTable;
     * any other value unlocks every element and sets episode 4.
     */
    public final void setEpisode(int idx)
    {
        // Only a real change of episode queues a sprite reset and drops element images.
        if (this.episode != idx) {
            needsReset = true;
            unloadElementSprites();
        }

        this.episode = idx;

        SoundManager.stop();

        // reset all elements state
        Enumeration list = elementsByName.elements();
        // All element and group discoveries and group use counts are cleared before seeding.
        while (list.hasMoreElements())
        {
            ItemDef row = (ItemDef) list.nextElement();
            row.discovered = false;
        }

        list = groupsByName.elements();
        while (list.hasMoreElements())
        {
            ElementDef row = (ElementDef) list.nextElement();
            row.discovered = false;
            row.useCount = 0;
        }

        if (idx == 1)
        {
            // Episode 1 starts with four elements, each marking its group discovered, which is the
            // count checkEpisode treats as a fresh start.
            for (int i = 0; i < 4; i++)
            {
                ItemDef el = (ItemDef) elementsByName.get(dataTable.episode1[i]);
                el.discovered = true;

                // mark this element's group discovered
                ((ElementDef) groupsByName.get(el.group)).discovered = true;
            }

            // Hint and miss counters are cleared only for episode 1.
            toolbar.hintCount = 0;
            toolbar.missCount = 0;
        }
        else if (idx == 2)
        {
            // Seed sizes 115, 140 and 196 are counts of names read from the matching dataTable
            // arrays; 140 and 196 equal the normal-mode thresholds in checkEpisode for episodes 3
            // and 4.
            for (int i = 0; i < 115; i++)
            {
                ItemDef el = (ItemDef) elementsByName.get(dataTable.episode2[i]);
                el.discovered = true;

                ((ElementDef) groupsByName.get(el.group)).discovered = true;
            }
        }
        else if (idx == 3)
        {
            for (int i = 0; i < 140; i++)
            {
                ItemDef el = (ItemDef) elementsByName.get(dataTable.episode3[i]);
                el.discovered = true;

                ((ElementDef) groupsByName.get(el.group)).discovered = true;
            }

        }
        else if (idx == 4)
        {
            for (int i = 0; i < 196; i++)
            {
                ItemDef el = (ItemDef) elementsByName.get(dataTable.episode4[i]);
                el.discovered = true;

                ElementDef row = (ElementDef) groupsByName.get(el.group);
                row.discovered = true;

                Log.print("el: " + el.title + "  el gr: " + el.group + "  gr: " + row.name);
            }
        }
        else
        {
            Log.print("ResetEpisodeXXX");

            // Any other index also unlocks all episodes, games, bonus and the finished flag.
            episode = 4;
            maxEpisode = 4;
            gamesUnlocked = true;
            finishedFlag = true;
            bonusUnlocked = true;

            // unlock all elements
            list = elementsByName.elements();
            while (list.hasMoreElements())
            {
                ItemDef row = (ItemDef) list.nextElement();
                row.discovered = true;

                ((ElementDef) groupsByName.get(row.group)).discovered = true;
            }
        }

        // Totals first, then discovered counts, so the counters agree with the new set.
        countUnlockedElements();
        countUnlockedGroups();
        updateCounts();

        // The seeded set is written at once, so a later restoreProgress finds it.
        saveProgress();

        historyManager.clear();

        toolbar.reset();

        animator.frame = 0;

        soundManager.playMusic();

        Log.print("ResetEpisode " + episode);
    }

    /**
     * Starts play: restores progress or seeds episode 1, always queues a sprite reload, refreshes
     * counts and lets checkEpisode pick the screen.
     */
    public final void startMainQuest()
    {
        Log.print("StartMainQuest()");

        // Set here so the reload below runs on every start, not only after an episode change.
        needsReset = true;

        soundManager.playMusic();

        // restore game state;
        if (!restoreProgress()) {
            setEpisode(1);
        }

        // The reload is queued through the loading counter and done in update, not here.
        if (needsReset) {
            needsReset = false;
            reloadElementSprites();
        }

        Log.print("Play");

        if (kidsSafeMode) {
            Log.print("KidsSafe");
        }

        countUnlockedElements();
        countUnlockedGroups();
        updateCounts();

        // false keeps checkEpisode away from the completion branch, which needs a finished call.
        checkEpisode(false);

        logTapjoyUpdate();
    }

    /**
     * Rebuilds discovery from settings. Returns false, changing nothing, when the count at key 79
     * is missing or 0, so a save with no elements counts as no save.
     */
    private boolean restoreProgress() {

        Settings.load();

        int c = Settings.getInt(79, 0);

        // All elements are cleared, visible included, before restoring, so only saved ids end up
        // discovered.
        if (c > 0) {
            // reset all elements state
            Enumeration list = elementsByName.elements();
            while (list.hasMoreElements())
            {
                ItemDef row = (ItemDef) list.nextElement();
                row.discovered = false;
                row.visible = false;
            }

            list = groupsByName.elements();
            while (list.hasMoreElements())
            {
                ElementDef row = (ElementDef) list.nextElement();
                row.discovered = false;
                row.useCount = 0;
            }

            // restore unlocked elements
            for (int i = 0; i < c; ++i) {
                // Slot i is at 83 + i * 4: 83, 87, 91 for the first three.
                int key = 83 + i * 4;

                int idx = Settings.getInt(key, -1);

                // A missing slot reads -1; a name of length 0 is skipped.
                String nm  = ElementCatalog.getInstance().getNameById(idx);

                // Restored with updateCount false, so group use counts stay 0. Each restored
                // element comes back visible, since it was cleared first.
                if (nm.length() > 0) {
                    discoverElement(nm, false);
                }
            }

            // Restoring must not start the counter blink, so flags raised during discovery are
            // dropped.
            resetElementTimerPending = false;
            resetGroupTimerPending = false;

            historyManager.load();

            // Marker elements raise maxEpisode: the first gives at least 2, the second at least 3;
            // maxEpisode is never lowered.
            if (getElement("Void").discovered) {
                maxEpisode = Math.max(2, maxEpisode);
            }
            if (getElement("Commandments").discovered) {
                maxEpisode = Math.max(3, maxEpisode);
            }

            if (getElement("Games").discovered) {
                gamesUnlocked = true;
            }

            return true;
        }

        return false;
    }

    /**
     * Writes the same layout restoreProgress reads: the count at key 79, then one element id
     * per slot at 83 + c*4. Only discovered, titled elements with id >= 0 get a slot.
     */
    public final void saveProgress() {
        Settings.load();

        // save unlocked elements
        Enumeration list = elementsByName.elements();
        // Counted in a first pass so the count is written before the slots; the second pass uses
        // the same test.
        int tc = 0;
        while (list.hasMoreElements())
        {
            ItemDef row = (ItemDef) list.nextElement();
            if (row.discovered && row.title.length() > 0 && row.id >= 0) {
                tc++;
            }
        }
        Storage.putInt(tc, 79);

        int c = 0;
        list = elementsByName.elements();
        while (list.hasMoreElements())
        {
            ItemDef row = (ItemDef) list.nextElement();
            if (row.discovered && row.title.length() > 0 &&
                row.id >= 0) {

                // Slots past the new count are not cleared; restoreProgress reads only the first
                // count entries.
                int key = 83 + c * 4;
                Storage.putInt(row.id, key);
                c++;

            }
        }

        // Nothing is stored until this commit.
        Storage.commit();

    }

    /**
     * Handles a press: the toolbar first, then the layout above the bottom 40 pixels, then picking
     * the item under the point. A press on a different item while a second one is selected
     * combines them at once.
     */
    private void onTouchDown(int x, int y) {

        if (!initialized) {
            return;
        }
        // block input while overlays present
        if (overlay != null) return;

        if (toolbar.onPointerDown(x, y)) { // bottom menu
            return;
        }

        // With a 400-high screen the layout sees only presses with y below 360.
        if (y < screenHeight - 40 && currentLayout.onPointerDown(x, y)) { // work layout
            return;
        }

        selectedItem = currentLayout != null ? currentLayout.findElement(x, y) : null;

        // Pressing another item while one is marked combines the two right away; the press then
        // picks nothing, so no drag follows.
        if (secondSelectedItem != null &&
              selectedItem != null &&
              selectedItem != secondSelectedItem) {

            tryCombine(selectedItem, secondSelectedItem, x, y);
            clearSecondSelection();

            selectedItem.dragged = false;
            selectedItem = null;
        }

        // The down point is recorded even when nothing is picked, for the swipe and tap checks on
        // release.
        this.x = x;
        this.y = y;
        downX = x;
        downY = y;
    }

    private void clearSecondSelection() {

        if (secondSelectedItem != null)
        {
            secondSelectedItem.marked = false;
            secondSelectedItem = null;
        }
    }

    /**
     * True for any known element unless it is hidden in kids-safe mode; an unknown name gives
     * false.
     */
    private boolean isUnlocked(String str) {
        ItemDef res = getElement(str);

        if (res == null) {
            return false;
        }

        if (res.hidden && kidsSafeMode) {
            return false;
        }

        return true;
    }

    /**
     * Looks for a recipe using both items in either order. On a match with a usable first result
     * it discovers the results and starts the progress overlay and returns true; otherwise it
     * starts the shake overlay and returns false.
     */
    private boolean tryCombine(ElementItem first, ElementItem second, int x, int y)
    {
        ItemDef firstDef = first.item;
        ItemDef secondDef = second.item;
        // check match
        for (int i = 0; i < recipes.size(); i++)
        {
            // The first matching recipe whose firstResult passes isUnlocked wins; a match with a
            // locked result lets the search go on to later recipes.
            DialogLine recipe = (DialogLine) recipes.elementAt(i);

            // basic recipe A + B
            boolean isMatch = (recipe.firstInput.equals(firstDef.title)
                    && recipe.secondInput.equals(secondDef.title))
                    || (recipe.secondInput.equals(firstDef.title)
                    && recipe.firstInput.equals(secondDef.title));

            // recipe found and its result is valid
            if (isMatch && isUnlocked(recipe.firstResult))
            {
                // applyRecipe switches to layout 5 and sets the overlay. The progressEffect
                // assignment further down then replaces that overlay, so this call must stay
                // before it.
                applyRecipe(recipe);

                progressEffect.children.removeAllElements();

                // Copies are animated, so the board's own items are not moved by the effect.
                ElementItem firstCopy = new ElementItem(first);
                ElementItem secondCopy = new ElementItem(second);

                progressEffect.children.addElement(firstCopy);
                progressEffect.children.addElement(secondCopy);

                // Progress and targets are reset, so an earlier run leaves no paths behind.
                progressEffect.progress = 0;
                progressEffect.targets.removeAllElements();

                for (int ii = 0; ii < progressEffect.children.size(); ii++)
                {
                    ElementItem child = (ElementItem)
                        progressEffect.children.elementAt(ii);

                    child.dragged = false;
                    child.marked = false;

                    // create path
                    Path path = new Path();

                    // Each path has four points: the item's position, two random spots in the play
                    // area and the screen center less 22, half of a 44-pixel item. On 240x400 the
                    // last point is (98, 178).
                    path.add(new Vec2(child.x, child.y));

                    // Random spots keep 44 pixels off the right and bottom edges and start 16
                    // below the top; x uses bound 196 and y is 16 plus random(300).
                    float px = MathUtil.random(playAreaWidth - 44);
                    float py = 16 + MathUtil.random(playAreaHeight - 44);
                    path.add(new Vec2(px, py));
                    px = MathUtil.random(playAreaWidth - 44);
                    py = 16 + MathUtil.random(playAreaHeight - 44);
                    path.add(new Vec2(px, py));
                    px = screenWidth / 2 - 22;
                    py = screenHeight / 2 - 22;
                    path.add(new Vec2(px, py));

                    progressEffect.targets.addElement(path);
                }
                // Replaces the overlay applyRecipe set through changeLayout(5).
                overlay = progressEffect;

                soundEffects.play(3);
                return true;
            }
        }

        // no recipe
        shakeEffect.pieceA = first;
        // The shake overlay returns to the current screen's layout when done.
        shakeEffect.pieceB = second;
        shakeEffect.nextLayout = currentLayout.getLayoutId();

        shakeEffect.elapsed = 0f;
        overlay = shakeEffect;

        soundEffects.play(10);
        // Counts failed combinations; reset by toolbar.reset and, for episode 1, by setEpisode.
        toolbar.missCount++;

        return false;
    }

    /**
     * Discovers up to three results, skipping empty names, and loads their
     * sprites before the result list is built. Only firstResult gets its useCount raised.
     */
    public final void applyRecipe(DialogLine recipe)
    {
        // The result list is rebuilt on each call, so only this recipe's results appear.
        newElementsScreen.elements.removeAllElements();

        if (recipe.firstResult.length() > 0) {
            newElementsScreen.elements.addElement(
                new ElementItem(
                        discoverElement(recipe.firstResult, true)));
            getElement(recipe.firstResult).useCount++;

            loadElementSprite(recipe.firstResult);
        }

        if (recipe.secondResult.length() > 0) {
            newElementsScreen.elements.addElement(
                new ElementItem(
                    discoverElement(recipe.secondResult, true)));
            loadElementSprite(recipe.secondResult);
        }

        if (recipe.thirdResult.length() > 0) {
            newElementsScreen.elements.addElement(
                new ElementItem(
                    discoverElement(recipe.thirdResult, true)));
            loadElementSprite(recipe.thirdResult);
        }

        // The tray gets its own Vector with the same items, so a later clear of the result list
        // leaves the tray filled.
        elementTrayScreen.items = copyVector(
                newElementsScreen.elements);

        // Layout 5 gets the emptyLayout overlay, whose timer is restarted right after.
        changeLayout(5);

        emptyLayout.elapsed = 0;

        // Granted recipes never enter the history.
        if (!recipe.granted) {
            // add to history unless it repeats the last entry
            HistoryList history = historyManager;
            DialogLine last;
            // A recipe is appended unless the last history entry holds the same input
            // objects (compared with !=, not equals). History keeps at most 100 entries and drops
            // the oldest first.
            if (history.items.size() <= 0
                    || (last = (DialogLine) history.items.elementAt(history.items.size() - 1)).firstInput != recipe.firstInput
                    || last.secondInput != recipe.secondInput) {
                history.items.addElement(recipe);
                while (history.items.size() > 100) {
                    history.items.removeElementAt(0);
                }
                history.save();
                history.count++;
            }
        }

        // Counts and the save are refreshed last, so new discoveries are stored right away.
        updateCounts();
        saveProgress();
    }

    /**
     * Shallow copy: a new Vector holding the same elements in the same order; null gives null.
     */
    private static Vector copyVector(Vector source) {
        if (source == null) {
            return null;
        }

        Vector v2 = new Vector();
        Enumeration e = source.elements();
        while (e.hasMoreElements()) {
            v2.addElement(e.nextElement());
        }

        return v2;
    }

    /**
     * Marks an element and its group discovered and returns the element's definition. visible
     * flags only what is new in this call: the element if it was undiscovered, the group if it was
     * undiscovered.
     */
    private ItemDef discoverElement(String name, boolean updateCount) {

        ItemDef e = getElement(name);

        boolean mark = !e.discovered;

        ElementDef group = (ElementDef)
            groupsByName.get(e.group);
        // Read before the group is marked, so it is true only when this call discovers the group.
        group.visible = !group.discovered;

        e.discovered = true;
        e.visible = mark;

        group.discovered = true;

        // A group's use count grows only for elements new to it, and only when updateCount is
        // true; restoring passes false.
        if (mark && updateCount) {
            group.useCount++;
        }

        return e;
    }

    /**
     * Case-insensitive order used only to spot changed counter text; null on either side counts as
     * equal.
     */
    private static int compareNames(String a, String b) {
        if (a == null || b == null) {
            return 0;
        }

        String a2 = a.toLowerCase();
        String b2 = b.toLowerCase();

        return a2.compareTo(b2);
    }

    /**
     * Chooses the screen after play starts or resumes, first match wins. Example: 150 elements,
     * normal mode, episode 3 marker not yet found gives layout 16 and toolbar.show(3).
     */
    public final void checkEpisode(boolean finished)
    {
        Log.print("CheckEpisode " + finished);

        // Exactly four elements is a fresh game, so the intro plays.
        if (elementCount == 4) {
            changeLayout(14);
        } else if (elementCount >= 100 && !getElement("Void").discovered) {
            // Each episode scene is shown while its marker element is still undiscovered;
            // kids-safe mode uses lower thresholds, 133 and 176 instead of 140 and 196.
            episodeStatus = 1;
            changeLayout(15);
            toolbar.show(2);
        } else if (
                ((elementCount >= 140 && !kidsSafeMode) ||
                (elementCount >= 133 && kidsSafeMode))
                && !getElement("Commandments").discovered
            ) {
            episodeStatus = 2;
            changeLayout(16);
            toolbar.show(3);
        } else if (
                ((elementCount >= 196 && !kidsSafeMode) ||
                (elementCount >= 176 && kidsSafeMode))
                && !getElement("Magic").discovered
            ) {
            episodeStatus = 3;
            changeLayout(17);
            toolbar.show(4);
        } else if (elementCount == countUnlockedElements() &&
            finished)
        {
            // The completion screen needs every unlocked element discovered and a finished call.
            episodeStatus = 4;
            changeLayout(22);
            Log.print("Finish");
        } else {
            // Anything else returns to the groups board.
            changeLayout(1);
        }

        if (getElement("Games").discovered) {
            gamesUnlocked = true;
        }

        // Runs whatever screen was chosen: once everything unlocked is discovered, the finished
        // state is set and saved by saveManager.
        if (elementCount == countUnlockedElements()) {

            finishedFlag = true;
            episodeStatus = 4;

            saveManager.save();
        }
    }

    private int countUnlockedGroups() {

        int unlockedGroups = 0;

        Enumeration list = groupsByName.elements();
        while (list.hasMoreElements()) {
            ElementDef group = (ElementDef)
                list.nextElement();
            if (group.isUnlocked()) {
                unlockedGroups++;
            }
        }

        // Stored as the group total shown after the slash in the counter.
        totalGroups = unlockedGroups;

        return unlockedGroups;
    }

    public final int countUnlockedElements()
    {
        int unlockedElements = 0;

        Enumeration list = elementsByName.elements();
        while (list.hasMoreElements()) {
            ItemDef element = (ItemDef) list.nextElement();
            if (element.isUnlocked()) {
                unlockedElements++;
            }
        }

        // Stored as the element total used by the counter and by the completion checks.
        totalElements = unlockedElements;

        return unlockedElements;
    }

    /**
     * Draws the eye sprite centered horizontally at y 50 and advances the shared angle by one per
     * call.
     */
    public final void paintSpinningIcon(Graphics gc)
    {
        // animate icon
        float x = screenWidth / 2 - eyeSprite.getWidth() / 2.0f;

        float w = newElementSprite.getWidth();
        float h = newElementSprite.getHeight();
        newElementSprite.setPivot(w / 2, h / 2);
        newElementSprite.setRotation(spinAngle);
        newElementSprite.setRotation(0);
        spinAngle += 1.0f;

        eyeSprite.draw(gc, x, 50.0f);
    }


    public static void logLine(String s) {
        Log.print(s);
    }

    /**
     * Sends the platform rating URL to Storage.report.
     */
    public final void reportAppId() {
        Storage.report(Application.ratingUrl);
    }

    public static void reportEvent(String eventName) {
        Storage.report(eventName);
    }

    /**
     * Prints a fixed marker line between two dashed lines.
     */
    private static void logTapjoyUpdate() {

        String line = "-----------------------------------";
        Log.print(line);
        Log.print("tapjoyUpdate");
        Log.print(line);
    }

    public final void reportAnalyticsKey() {
        Storage.report(analyticsKey);
    }

    /**
     * Queues a reload of the element sprites: update unloads and reloads them once loadingFrames
     * reaches loadingReady, and paint shows the loading notice until then.
     */
    public final void reloadElementSprites() {
        Log.print("reloadElementsSpr()");
        loadingTarget = 0;
        loadingFrames = BaseScreen.loadingStart;
    }

    /**
     * Drops the references to every element image and to each group's first image.
     */
    private void unloadElementSprites() {
        Log.print("---------------");
        Log.print("uploadElementsSprite()");

        Enumeration list = elementsByName.elements();

        while (list.hasMoreElements()) {
            ItemDef el = (ItemDef)
                list.nextElement();

            if (el.image != null) {
                Log.print("upload spr: " + el.imageName);
                el.image = null;
            }
        }

        list = groupsByName.elements();
        while (list.hasMoreElements()) {
            ElementDef group = (ElementDef)
                    list.nextElement();

            if (group.images[0] != null) {
                Log.print("upload spr: " + group.imageName);
                group.images[0] = null;
            }
        }
    }

    /**
     * Three passes: images for discovered elements, then the group image of each element that now
     * has one, then any discovered group still lacking its image.
     */
    private void loadElementSprites() {
        Log.print("---------------");
        Log.print("loadElementsSpite()");

        Enumeration list = elementsByName.elements();

        ItemDef el;
        while (list.hasMoreElements()) {
            el = (ItemDef)
                list.nextElement();

            if (el.discovered) {
                el.image = ImageLoader.loadImage(el.imageName);
                Log.print(el.imageName);
            }
        }

        // load group
        ElementDef group = null;
        Log.print("---");

        list = elementsByName.elements();
        while (list.hasMoreElements()) {
            el = (ItemDef)
                list.nextElement();

            // Relies on the first pass: an element with an image brings in its group's image even
            // if the group is not marked discovered.
            if (el != null && el.image != null) {
                group = (ElementDef)
                    groupsByName.get(el.group);

                if (group.images[0] == null) {
                    group.images[0] = ImageLoader.loadImage(group.imageName);
                    Log.print(group.imageName);
                }
            }
        }

        list = groupsByName.elements();
        while (list.hasMoreElements()) {
            group = (ElementDef)
                list.nextElement();
            if (group.discovered) {
                if (group.images[0] == null) {
                    group.images[0] = ImageLoader.loadImage(group.imageName);
                    Log.print(group.imageName);
                } else {
                    Log.print("image not null: " + group.imageName);
                }
            }
        }

    }

    /**
     * Loads one element's image and its group's image when missing, using loadImageCopy. An
     * unknown name does nothing.
     */
    public final void loadElementSprite(String name) {
        Log.print("start loadElementSprite " + name);

        ItemDef el = getElement(name);

        if (el != null) {

            if (el.image == null) {
                el.image = ImageLoader.loadImageCopy(el.imageName);
            }

            ElementDef group = (ElementDef)
                groupsByName.get(el.group);

            if (group != null && group.images[0] == null) {
                group.images[0] = ImageLoader.loadImageCopy(group.imageName);
            }
        }
    }

    /**
     * Writes only on first launch: key 1 records the launch and key 0 gets the clear argument.
     * Later calls change nothing.
     */
    private static void initStorage(boolean clear) {
        Settings.load();

        boolean launched = Settings.getBoolean(1, false);

        if (!launched) {
            Storage.putBoolean(clear, 0);
            Storage.putBoolean(true, 1);
            Storage.commit();
        }

    }

    /**
     * Starts a purchase of the product at idx in savedItems, registering this canvas as listener
     * if none is set. Nothing happens without payment support, and any Throwable is ignored.
     */
    public final void buyStoreItem(int idx)
    {
        String code = ((TextEntry) savedItems.elementAt(idx)).title;

        try {
            if (ElementGameCanvas.isPaymentSupported()) {
                if (PaymentClient.getInstance().getListener() == null) {
                    PaymentClient.getInstance().setListener(this);
                }

                PaymentClient.getInstance().purchase(code);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * A non-zero pendingCreditsAmount is used as the layout code to open after the purchase.
     */
    private void onCreditsPurchased() {
        Log.print("successPurchaseCredits!");

        purchasePending = false;

        if (pendingCreditsAmount != 0) {
            changeLayout(pendingCreditsAmount);
        }
    }

    /**
     * Returns the kind of the entry whose title matches exactly, case included, not its position;
     * -1 when none does.
     */
    private int findProductIndex(String name) {
        for (int i = 0; i < savedItems.size(); ++i) {
            TextEntry entry = (TextEntry)
                    savedItems.elementAt(i);

            if (entry.title.compareTo(name) == 0) {
                return entry.kind;
            }
        }
        return -1;
    }

    /**
     * Lookup in elementsByName; an unknown name gives null.
     */
    public final ItemDef getElement(String name) {
        return (ItemDef) elementsByName.get(name);
    }

    public final ElementDef getGroup(String name) {
        return (ElementDef) groupsByName.get(name);
    }

    /**
     * The product's kind, or -1 for an unknown id, goes to toolbar.show before the pending flag is
     * cleared.
     */
    public final void onPurchaseSuccess(String id) {
        Log.print("INAPP:onSuccess: " + id);

        String code = id;

        Log.print("BuyCredits:" + code);

        int idx = findProductIndex(code);

        toolbar.show(idx);
        onCreditsPurchased();
    }

    public final void onPurchaseError() {
        Log.print("INAPP:onError");
        purchasePending = false;
    }

    /**
     * Cached per process: the first call decides and later calls return the stored result.
     */
    public static boolean isPaymentSupported() {
        if (!iapChecked) {
            try {
                // only checks that the IAP class exists
                iapAvailable = Class.forName("com.nokia.mid.payment.IAPClientPaymentListener") != null;
            } catch (Throwable e) {
                // Any Throwable from the lookup, such as a missing class, counts as no payment
                // support.
                iapAvailable = false;
            }

            iapChecked = true;
        }

        return iapAvailable;
    }

    /**
     * True for heights over 320, so the 400-pixel virtual screen set in load step 0 gives true.
     */
    public final boolean isWideScreen() {
        if (screenHeight > 320) {
            return true;
        }

        return false;
    }

    /**
     * Sets the static flag on Toolbar, affecting every toolbar.
     */
    public static void enableToolbar() {
        Toolbar.enabled = true;
    }
}
