/*
 * Runs the game's full-screen canvas. The constructor loads and scales every image and sound, then
 * schedules a GameTickTask on a Timer. Each paint draws the play field, the menu screen or the
 * play field under the game screen, depending on gameState. Within play, screenState chooses
 * paused (0), running (1), level select (2), game over (3), next level (4) or the break-heart
 * screen (5); key and pointer handlers move between these states and then repaint. Score, coins,
 * level and both state codes are public statics, and resetGame and saveScores carry the best
 * scores and the unlocked level through Settings.
 */
package MainPackage;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import unnamed.Basket;
import unnamed.BackgroundScroller;
import unnamed.ForegroundScroller;
import unnamed.LevelData;
import unnamed.LevelRenderer;
import unnamed.PlayerController;

public  final  class GameCanvas extends Canvas {

    //global variable
    private static Font scoreFont = Font.getFont(Font.FACE_MONOSPACE,
            Font.STYLE_BOLD,
            Font.SIZE_MEDIUM);
    /**
     * Set only when the break-heart screen is drawn; every other text uses scoreFont, which
     * drawPlaying picks again on each paint.
     */
    private Font smallFont = Font.getFont(Font.FACE_MONOSPACE,
            Font.STYLE_PLAIN,
            Font.SIZE_SMALL);
    private static Image gameOverImage;
    private static Image breakHeartImage;
    private static Image nextLevelImage;
    private static Image pauseImage;
    private static Image background1Image;
    private static Image background2Image;
    public static Image scoreboardImage;
    private Image soundImage, coinImage, giftImage, pushButtonImage;
    private Image level1Image, level2Image, level3Image;
    /**
     * Holds two frames cut from soundImage: frame 0 while sound is on, frame 1 while it is muted,
     * chosen from soundFrame on each HUD paint.
     */
    private Sprite soundSprite;
    private Sprite level1Sprite, level2Sprite, level3Sprite;
    public int screenHeight, screenWidth;
    public static boolean gameRunning = false;
    /**
     * Sizes are scaled from these rather than from width and height, so an image keeps the same
     * proportions in portrait and in landscape.
     */
    private int shortSide = 0;
    private int longSide = 0;
    /**
     * 1 draws the play field, 2 hands painting and keys to menuScreen, and 3 draws the play field
     * with gameScreen painted over it.
     */
    public static int gameState = 1; // to check the menu screen and gamescreen
    /**
     * Only 1 draws and moves the play field; 0 shows the pause image, 2 the level buttons, 3 game
     * over, 4 next level and 5 the break-heart picture.
     */
    public static int screenState = 0; // to check the state of screen(running,paused,ready,done)
    /**
     * Slot index of the game itself; the top ad is slot 0 and the bottom ad is slot lastMenuIndex
     * + 1, so the arrow keys cycle through at most three slots.
     */
    private int lastMenuIndex = 1;
    private int menuIndex = 1;
    private int minMenuIndex;
    private int maxMenuIndex;
    /**
     * Index 0 is the top ad band and index 1 the bottom band; the constructor overwrites both from
     * ApplicationMidlet.isAdOn.
     */
    private static boolean adEnabled[] = {true, true};
    private boolean orientationOk = true;
    /**
     * Shrinks both 50-pixel ad bands on short screens: the top band ends at 50 - topOffset and the
     * bottom band starts at screenHeight - 50 + topOffset.
     */
    public static int topOffset = 0;
    /**
     * Kept as doubles but shown truncated through an int cast; coins start at 10, and each throw
     * costs one while coins is above zero.
     */
    public static double score = 0.0, maxScore = 0.0, coins = 10.0, maxCoins = 0.0;
    private String maxScoreText = ""; // Stores Highest Score as a text string
    private String maxGiftText = "";
    public static int timerPeriod = 100;
    /**
     * level is the level being played; savedLevel is the highest unlocked level read from
     * Settings, and only values 1 to 3 open level buttons.
     */
    public static int level, savedLevel;
    private static boolean soundOn = true;
    public static boolean showHint = false;
    /**
     * Also gates the music: the resume paths call startBgMusic only while this is 0, so muting
     * holds across pause and resume.
     */
    public int soundFrame;
    private  Player bgMusicPlayer, collectivePlayer, gemsPlayer;
    private  Timer timer;
    LevelRenderer levelRenderer;
    public PlayerController player;
    ForegroundScroller foreground;
    BackgroundScroller background;
    private Basket basket;
    ApplicationMidlet midlet;
    private MenuScreen menuScreen;
    private GameScreen gameScreen;

    /**
     * Resumes the endlessly looping background track; a MediaException is printed and not
     * rethrown, so callers carry on.
     */
    public final void startBgMusic() {
        try {
            bgMusicPlayer.start();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    /**
     * Player.stop keeps the media position, so a later startBgMusic picks up where the track
     * stopped. Paint calls this on every frame while paused or over.
     */
    final void stopMusic() {
        try {
            bgMusicPlayer.stop();
        } catch (MediaException e) {
            System.out.println("Exception in stopgame=" + e);
        }
    }

    /**
     * Starts the one-shot effect sound; errors are printed and swallowed like the other sound
     * methods.
     */
    public final void startCollectiveSound() {
        try {
            collectivePlayer.start();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    public final void startGemsSound() {
        try {
            gemsPlayer.start();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    protected final void sizeChanged(int w, int h) {
        // The layout is fixed at construction, so any size other than the one in ScreenConstants is
        // treated as a rotation, and paint shows a warning instead of the game.
        orientationOk = (w == ScreenConstants.width && h == ScreenConstants.height);
    }

    /**
     * Builds everything in a fixed order: helper objects, then images scaled to the measured
     * screen, then sprites cut from those images, then audio, and last the tick timer, because
     * each step uses what the one before created.
     */
    public GameCanvas(ApplicationMidlet midlet) {

        // Switched to full screen before measuring, so getWidth and getHeight cover the whole
        // display.
        this.setFullScreenMode(true);
        screenHeight = getHeight();
        screenWidth = getWidth();

        // if the height of the screen is at most 320 the topOffset will be
        // 15
        if (screenHeight <= 320) {
            topOffset = 15;
        } else {
            topOffset = 0;
        }

        //to check the shortSide and Longside of the screen
        shortSide = (screenWidth < screenHeight) ? screenWidth : screenHeight;
        longSide = (screenWidth < screenHeight) ? screenHeight : screenWidth;
        this.midlet = midlet;
        menuScreen = new MenuScreen(this, midlet);
        player = new PlayerController(this);
        basket = new Basket(this);
        levelRenderer = new LevelRenderer(this);
        foreground = new ForegroundScroller();
        background = new BackgroundScroller();
        level = 1;
        orientationOk = true;

        // With ads on, slots range from 0 to 2; with ads off, min and max are both 1, so the arrow
        // keys never leave the game slot.
        adEnabled[0] = ApplicationMidlet.isAdOn;
        adEnabled[1] = ApplicationMidlet.isAdOn;
        if (adEnabled[0]) {
            minMenuIndex = 0;
        } else {
            minMenuIndex = 1;
        }
        if (adEnabled[1]) {
            maxMenuIndex = lastMenuIndex + 1;
        } else {
            maxMenuIndex = lastMenuIndex;
        }


        // These helpers fill soundImage, the level images and the player image, which the Sprite
        // constructors below split into frames.
        loadSoundImage();
        loadLevelImages();
        player.loadPlayerImage();
        basket.loadImages();
        levelRenderer.loadImages();
        try {
            // On 240x320 the push button is 22 wide (240 * 0.09375 = 22.5, truncated) and 40 high,
            // and the coin and gift icons are 19 by 25.
            pushButtonImage = SplashCanvas.scaleImage(Image.createImage("/res/pushbutton.png"), (int) (shortSide * 0.09375), (int) (longSide * 0.125));
            coinImage = SplashCanvas.scaleImage(Image.createImage("/res/coin.png"), (int) (shortSide * 0.08), (int) (longSide * 0.08));
            giftImage = SplashCanvas.scaleImage(Image.createImage("/res/gift.png"), (int) (shortSide * 0.08), (int) (longSide * 0.08));
            background1Image = SplashCanvas.scaleImage(Image.createImage("/res/Background/background1.png"), screenWidth, screenHeight);
            background2Image = SplashCanvas.scaleImage(Image.createImage("/res/Background/background2.png"), screenWidth, screenHeight);
            SplashCanvas.scaleImage(Image.createImage("/res/item/decorator/ready.png"), screenWidth, screenHeight);

            // The three banners share one size: on 240x320, 5/6 of 240 is 200 wide and 10/32 of
            // 320 is 100 high.
            gameOverImage = SplashCanvas.scaleImage(Image.createImage("/res/item/decorator/gameover.png"), (int) (screenWidth * (5.0 / 6.0)), (int) (screenHeight * (10.0 / 32.0)));
            nextLevelImage = SplashCanvas.scaleImage(Image.createImage("/res/item/decorator/next-level.png"), (int) (screenWidth * (5.0 / 6.0)), (int) (screenHeight * (10.0 / 32.0)));
            breakHeartImage = SplashCanvas.scaleImage(Image.createImage("/res/item/decorator/break_her_hrt.png"), (int) (screenWidth * (5.0 / 6.0)), (int) (screenHeight * (10.0 / 32.0)));
            scoreboardImage = SplashCanvas.scaleImage(Image.createImage("/res/item/decorator/scoreboard.png"), screenWidth, screenHeight);
            pauseImage = SplashCanvas.scaleImage(Image.createImage("/res/item/decorator/pause.png"), (int) (screenWidth * 0.533333), (int) (screenHeight * 0.255555));
            SplashCanvas.scaleImage(Image.createImage("/res/add.png"), screenWidth, (int) (screenHeight * (5.0 / 32.0)));

        } catch (Exception e) {
            System.out.println("Exception in load Img gameCanvas=" + e);
        }

        gameScreen = new GameScreen(this, this.midlet);
        gameScreen.loadImages(shortSide, longSide);

        // Both scrollers get full-screen images: background1Image for the foreground layer and
        // background2Image for the back layer.
        foreground.setSprite(background1Image, background1Image.getWidth(), background1Image.getHeight());
        background.setSprite(background2Image, background2Image.getWidth(), background2Image.getHeight());

        // Each frame is half the image width; the sprite sits at the right edge, just under the
        // top band, for example at (220, 35) on 240x320 with a 40-pixel-wide image.
        soundSprite = new Sprite(soundImage, soundImage.getWidth() / 2, soundImage.getHeight());
        soundSprite.setPosition(screenWidth - soundImage.getWidth() / 2, 50 - topOffset);

        // Each level image holds two frames; resetGame switches the level 2 and level 3 sprites to
        // frame 1 once savedLevel unlocks them.
        level1Sprite = new Sprite(level1Image, level1Image.getWidth() / 2, level1Image.getHeight());
        level2Sprite = new Sprite(level2Image, level2Image.getWidth() / 2, level2Image.getHeight());
        level3Sprite = new Sprite(level3Image, level3Image.getWidth() / 2, level3Image.getHeight());

        // The player sprite is a static on PlayerController, so the PlayerController and
        // LevelRenderer statics that drawPlaying reads are filled in here and in createSprites.
        PlayerController.playerSprite = new Sprite(player.playerImage, player.playerImage.getWidth() / 2, player.playerImage.getHeight());
        // Called after levelRenderer.loadImages above, since it builds its sprites from those
        // images.
        levelRenderer.createSprites();

        //sounds...
        try {
            bgMusicPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/bgMusic_.wav"), "audio/x-wav");
            collectivePlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/Collective.wav"), "audio/x-wav");
            gemsPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/gems.wav"), "audio/x-wav");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }
        // A loop count of -1 repeats the background track without end; the two effects play once
        // per start.
        bgMusicPlayer.setLoopCount(-1);
        collectivePlayer.setLoopCount(1);
        gemsPlayer.setLoopCount(1);
        try {
            // Realizing and then prefetching every player here lets start() from the input
            // handlers begin without first loading the sound.
            bgMusicPlayer.realize();
            collectivePlayer.realize();
            gemsPlayer.realize();
        } catch (MediaException e) {
            e.printStackTrace();
        }
        try {
            bgMusicPlayer.prefetch();
            collectivePlayer.prefetch();
            gemsPlayer.prefetch();
        } catch (MediaException e) {
            e.printStackTrace();
        }

        //for game loop timer Task
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new GameTickTask(this), 1, timerPeriod);
        }




    } //gamecanvas method ends here..................

    /**
     * Returns to level select after game over: reloads the saved bests and unlocked level, and
     * puts player, basket, renderer, score and coins back to their starting values.
     */
    final void resetGame() {
        gameRunning = false;
        gameState = 1;
        screenState = 2;//to show the levelselect screen after the game over screen
        maxScoreText = Settings.getValue("MAXscore");
        maxGiftText = Settings.getValue("MAXgiftscore");
        // Fill Current Level
        String levelText = Settings.getValue("level");

        // If Current Level Not Set Initialise With 1
        if (levelText.length() == 0) {
            savedLevel = 1;
            Settings.setValue("level", "" + savedLevel);
        } else {
            // Load Current Level
            try {
                // A value that does not parse leaves savedLevel as it was.
                savedLevel = Integer.parseInt(levelText);
            } catch (NumberFormatException nfe) {
            }
        }
        // savedLevel 2 lights only the level 2 button; 3 lights both level 2 and level 3.
        if (savedLevel >= 2) {
            level2Sprite.setFrame(1);
        }

        if (savedLevel > 2) {
            level3Sprite.setFrame(1);
        }

        // If Highest Score Not Yet Entered Use 0
        if (maxScoreText.length() == 0) {
            maxScore = 0;
        } // Load Saved Score
        else {
            try {
                maxScore = Double.parseDouble(maxScoreText);
            } catch (Exception e) {
            }
        }
        if (maxGiftText.length() == 0) {
            maxCoins = 0;
        } else {
            try {
                maxCoins = Double.parseDouble(maxGiftText);
            } catch (Exception e) {
            }
        }

        timerPeriod = 100;
        showHint = false;
        player.centerPlayer();
        basket.reset();
        levelRenderer.resetLevel();
        LevelRenderer.scrollX = 0;
        // Copy Map
        levelRenderer.copyLevelMap(LevelData.LEVEL1_MAP);
        score = 0;
        // Coins return to 10 and sound is marked on, but music only starts when a level is picked.
        coins = 10;
        level = 1;
        soundOn = true;
        soundFrame = 0;

    }

    /**
     * Stops the music when the canvas is hidden, and turns a running game into a paused one so
     * returning shows the pause image.
     */
    protected final void hideNotify() {
        stopMusic();
        super.hideNotify();
        if (screenState == 1) {
            screenState = 0;
        }
    }

    /**
     * =========================== LOAD SOUND AND IMAGE LEVEL ================
     */
    private void loadSoundImage() {
        // The width doubles because the image holds two frames side by side. On longSide 320: wS =
        // (int) 20.8 = 20, hS = 20, so the image is 40 by 20 and each frame is 20 wide.
        try {

            int wS = (int) (0.065 * longSide);
            int hS = (int) (0.0625 * longSide);
            int ans = wS << 1;
            int width = ans;
            int height = hS;
            if (ans % 2 != 0) {
                ans = ans - (ans % 3);
                width = ans;
            }
            soundImage = SplashCanvas.scaleImage(Image.createImage("/res/sound.png"), width, height);

        } catch (Exception e) {
        }
    }

    /**
     * On longSide 320: wS = (int) 49.33 = 49 and hS = 38, so each level image is 98 by 38 with two
     * 49-pixel frames. All three share this size, which drawLevelSelect and pointerReleased rely
     * on.
     */
    private void loadLevelImages() {
        try {

            int wS = (int) (0.15416666666666667 * longSide);
            int hS = (int) (0.11875 * longSide);
            int ans = wS << 1;
            int width = ans;
            int height = hS;
            if (ans % 2 != 0) {
                ans = ans - (ans % 3);
                width = ans;
            }
            level1Image = SplashCanvas.scaleImage(Image.createImage("/res/l1.png"), width, height);
            level2Image = SplashCanvas.scaleImage(Image.createImage("/res/l2.png"), width, height);
            level3Image = SplashCanvas.scaleImage(Image.createImage("/res/3l.png"), width, height);

        } catch (Exception e) {
        }
    }

    /**
     * Draws one frame: the orientation warning alone, or the white fill and background1Image, then
     * the screen for gameState, then the ad bands, and the back button last so it stays on top.
     */
    public final void paint(Graphics g) {
        // While the size differs from ScreenConstants, screenState is forced to paused, so play
        // stays stopped after the original size returns.
        if (!orientationOk) {
            screenState = 0;
            int w = getWidth();
            int h = this.getHeight();
            g.setColor(25, 25, 25);
            g.fillRect(0, 0, w, h);
            g.setColor(255, 255, 255);
            g.drawString("screen orientation change", w / 2, 55,
                    Graphics.TOP | Graphics.HCENTER);
            g.drawString("is not supported", w / 2, 75, Graphics.TOP
                    | Graphics.HCENTER);
            g.drawString("Please switch back to", w / 2, 95, Graphics.TOP
                    | Graphics.HCENTER);
            g.drawString("previous screen orientation", w / 2, 115,
                    Graphics.TOP | Graphics.HCENTER);
            return;
        }
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.drawImage(background1Image, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
        g.setClip(0, 0, screenWidth, screenHeight);
        // ========================================================================
        g.setColor(255, 255, 255);
        // gameState 3 draws the play field first so gameScreen paints over it.
        if (gameState == 1) {
            drawPlaying(g);
        } else if (gameState == 2) {
            menuScreen.paint(g);
        } else if (gameState == 3) {
            drawPlaying(g);
            gameScreen.paint(g);
        }
        //===================== DRAW ADS ================
        if (ApplicationMidlet.isAdOn) {
            try {
                // A 2-pixel yellow bar marks the ad slot that menuIndex currently selects.
                if (menuIndex == 0) {
                    g.setColor(246, 234, 46);
                    g.fillRect(0, 50 - topOffset, AdImages.bottomAdImage.getWidth(), 2);
                }
                if (menuIndex == lastMenuIndex + 1) {
                    g.setColor(246, 234, 46);
                    g.fillRect(0, screenHeight - 50 - 2 + topOffset, AdImages.topAdImage.getWidth(), AdImages.topAdImage.getHeight());
                }

                // The top ad is anchored by its bottom edge at 50 - topOffset, so it fills the
                // band above the play area; the bottom ad hangs from screenHeight - 50 +
                // topOffset.
                if (adEnabled[0]) {
                    g.drawImage(AdImages.topAdImage, 0, 50 - topOffset, Graphics.BOTTOM | Graphics.LEFT);
                }
                if (adEnabled[1]) {
                    g.drawImage(AdImages.bottomAdImage, 0, screenHeight - 50 + topOffset, Graphics.TOP | Graphics.LEFT);
                }
            } catch (Exception e) {
            }
        }

        // Bottom-right corner; both pointer handlers test this same rectangle to return to the
        // menu.
        g.drawImage(SplashCanvas.backImage, screenWidth - SplashCanvas.backImage.getWidth(), screenHeight - SplashCanvas.backImage.getHeight(), Graphics.TOP | Graphics.LEFT);


        g.setColor(25, 25, 25);

    }

    /**
     * Draws the play field for the current screenState, then the HUD (coins, score, level, sound
     * and push buttons) over it.
     */
    private void drawPlaying(Graphics g) {
        g.setColor(255, 255, 255);
        // Layers are drawn back to front: back scroller, foreground scroller, player, level items,
        // basket, then the hint sprite on top.
        if (screenState == 1) {
            background.paint(g);
            foreground.paint(g);
            PlayerController.playerSprite.setPosition(PlayerController.playerX, PlayerController.playerY);
            PlayerController.playerSprite.paint(g);
            levelRenderer.paint(g);
            basket.paint(g);
            // The hint sprite is centred at the top of the play area and shows only while showHint
            // is true.
            LevelRenderer.lifeGainSprite.setPosition(screenWidth / 2 - LevelRenderer.lifeGainSprite.getWidth() / 2, 50 - topOffset);
            LevelRenderer.lifeGainSprite.setVisible(showHint);
            LevelRenderer.lifeGainSprite.paint(g);

        }

        // On level select this draws the buttons before the HUD and again after it, so the second
        // call covers the HUD.
        if (screenState == 2) {
            drawLevelSelect(g);
        }

        // Paused: the music is stopped on every paint, and the pause image is drawn only when
        // gameState is 1, since gameState 3 has gameScreen over it.
        if (screenState == 0) {
            stopMusic();
            if (gameState == 1) {
                // paint pause image
                g.drawImage(pauseImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            }

        } else if (screenState == 4) {
            //go to next level
            g.setColor(255, 255, 255);
            g.drawImage(nextLevelImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
        } else if (screenState == 5) {
            //break heart screen..
            g.drawImage(background1Image, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setFont(smallFont);
            g.setColor(255, 255, 255);
            g.drawImage(breakHeartImage, 0, screenHeight / 2, Graphics.TOP | Graphics.LEFT);
            saveScores();
        } else if (screenState == 3) {
            //game over
            stopMusic();
            saveScores();
            g.drawImage(gameOverImage,
                    screenWidth / 2, screenHeight / 2, Graphics.VCENTER
                    | Graphics.HCENTER);
        }

        // The score font is chosen again on each paint: medium on screens up to 240 high, large
        // otherwise.
        if (screenHeight <= 240) {
            scoreFont = Font.getFont(Font.FACE_PROPORTIONAL,
                    Font.STYLE_BOLD,
                    Font.SIZE_MEDIUM);
        } else {
            scoreFont = Font.getFont(Font.FACE_PROPORTIONAL,
                    Font.STYLE_BOLD,
                    Font.SIZE_LARGE);
        }
        g.setFont(scoreFont);
        g.setColor(0, 0, 0);
        // The HUD row sits just above the bottom band, in steps of the gift width: gift icon at x
        // 0, coin count at 1 width, coin icon at 2 widths, score at 3. With a 19-pixel icon, the
        // score starts at x 57.
        g.drawImage(giftImage, 0, screenHeight - 50 + topOffset - giftImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        g.drawString((int) coins + "", giftImage.getWidth(), screenHeight - 50 + topOffset - giftImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        g.drawImage(coinImage, 2 * giftImage.getWidth(), screenHeight - 50 + topOffset - giftImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        g.drawString((int) score + "", 3 * giftImage.getWidth(), screenHeight - 50 + topOffset - giftImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        // Drawn at the top edge of the play area, left-aligned.
        g.drawString("Level: " + (level) + "", 0, 50 - topOffset, Graphics.TOP | Graphics.LEFT);
        // Applies soundFrame on every paint, so mute changes made without setFrame still show.
        soundSprite.setFrame(soundFrame);
        soundSprite.paint(g);
        // Bottom-right, just above the bottom band; pointerPressed uses the same rectangle to
        // throw a gift.
        g.drawImage(pushButtonImage,
                screenWidth - pushButtonImage.getWidth(), screenHeight - 50 - pushButtonImage.getHeight() + topOffset, Graphics.TOP | Graphics.LEFT);

        if (screenState == 2) {
            drawLevelSelect(g);
        }
    }

    /**
     * Lays out the three level buttons across the middle of the screen: left edge, centred, right
     * edge. Every position uses level1Sprite's size, which holds because all three images are
     * scaled the same.
     */
    private void drawLevelSelect(Graphics g) {
        g.drawImage(background2Image, 0, 0, Graphics.TOP | Graphics.LEFT);
        level1Sprite.setPosition(0, screenHeight / 2 - level1Sprite.getHeight() / 2);
        level1Sprite.paint(g);
        level2Sprite.setPosition(screenWidth / 2 - level1Sprite.getWidth() / 2, screenHeight / 2 - level1Sprite.getHeight() / 2);
        level2Sprite.paint(g);
        level3Sprite.setPosition(screenWidth - level3Sprite.getWidth(), screenHeight / 2 - level1Sprite.getHeight() / 2);
        level3Sprite.paint(g);
    }

    // Save Scores===================================================
    private static void saveScores() {

        // Check for Hig hScore
        if (score >= maxScore) {
            // Set the Score and Store it
            maxScore = score;
            // Uses >=, so an equal score is written again. The double is stored in its string
            // form, such as "150.0", which resetGame reads back with Double.parseDouble.
            Settings.setValue("MAXscore", maxScore + "");
        }
        // The best coin count is tracked the same way, under its own key.
        if (coins >= maxCoins) {
            maxCoins = coins;
            Settings.setValue("MAXgiftscore", maxCoins + "");
        }
    }

    /**
     * Moves painting and input to menuScreen; the music is stopped first because that screen does
     * not play it.
     */
    public final void showMenu() {
        stopMusic();
        gameState = 2;
    }

    /**
     * ===============================REFRESH FUNCTION
     */
    public final void refresh() {
        // serviceRepaints blocks until the pending paint has finished, so each input's state
        // change is on screen before the handler returns.
        this.repaint();
        this.serviceRepaints();
    }

    /**
     * Keys are ignored entirely while the orientation is wrong, with no repaint. gameState 1 is
     * handled here; 2 and 3 go to their screens.
     */
    protected final void keyPressed(int keycode) {
        if (orientationOk) {
            if (gameState == 1) {

                switch (keycode) {
                    case -6:
                        System.out.println("Hellop sound...");
                        // Sound toggles only while running; in other states the key does nothing.
                        if (screenState == 0 || screenState == 3 || screenState == 4) {
                        } else {
                            if (screenState == 1) {
                                if (soundOn) {
                                    stopMusic();
                                    soundFrame = 1;
                                    soundOn = false;
                                } else {
                                    soundFrame = 0;
                                    startBgMusic();
                                    // soundOn and soundFrame change together; frame 1 marks muted,
                                    // and the resume paths check it before starting music.
                                    soundSprite.setFrame(soundFrame);
                                    soundOn = true;
                                }
                            }
                        }
                        break;

                    case -7:
                        exitGame();
                        break;

                    case -5:
                        handleSelect();
                        break;

                    // Moves the selection back one slot with wraparound: with ads on, 0 goes to 2.
                    // Leaving the game slot pauses play; landing back on it resumes play, and
                    // music too if not muted.
                    case -1:
                        menuIndex--;
                        if (menuIndex < minMenuIndex) {
                            menuIndex = maxMenuIndex;
                        }
                        if (screenState == 0 || screenState == 1) {
                            screenState = 0;
                            stopMusic();
                            if (menuIndex == lastMenuIndex) {
                                screenState = 1;
                                if (soundFrame == 0) {
                                    startBgMusic();
                                }
                            }
                        }
                        break;

                    // Throwing costs one coin and works in any screenState, as long as coins
                    // remain.
                    case KEY_NUM5:
                    case 103:
                        if (coins > 0) {
                            coins--;
                            Basket.throwing = true;
                            basket.throwGift();
                        }
                        break;

                    case -2:
                        menuIndex++;
                        if (menuIndex > maxMenuIndex) {
                            menuIndex = minMenuIndex;
                        }
                        if (screenState == 0 || screenState == 1) {
                            screenState = 0;
                            stopMusic();
                            if (menuIndex == lastMenuIndex) {
                                screenState = 1;
                                if (soundFrame == 0) {
                                    startBgMusic();
                                }
                            }
                        }
                        break;

                    // 'r' always starts level 1, but it doesn't load a map, so the map already in
                    // levelRenderer is used.
                    case 114:
                        if (screenState == 2 && (savedLevel == 1 || savedLevel == 2 || savedLevel == 3)) {
                            screenState = 1;
                            level = 1;
                            startBgMusic();
                        }
                        break;

                    // up
                    case KEY_NUM6:
                    case 104:
                        if (PlayerController.playerY > 50 - topOffset + PlayerController.playerSprite.getHeight() / 2) {
                            PlayerController.playerY += -5;
                        }
                        break;

                    case KEY_NUM3:
                    case 121:
                        // Keys 1 to 3 pick a level only when savedLevel has unlocked it; keys 2
                        // and 3 copy their level's map, level 1's is already in levelRenderer.
                        if (screenState == 2 && savedLevel == 3) {
                            screenState = 1;
                            level = 3;
                            levelRenderer.copyLevelMap(LevelData.LEVEL3_MAP);
                            startBgMusic();
                        }
                        break;
                    case KEY_NUM1:
                        if (screenState == 2 && (savedLevel == 1 || savedLevel == 2 || savedLevel == 3)) {
                            screenState = 1;
                            level = 1;
                            startBgMusic();
                        }
                        break;
                    case KEY_NUM2:
                    case 116:
                        if (screenState == 2 && (savedLevel == 2 || savedLevel == 3)) {
                            screenState = 1;
                            level = 2;
                            levelRenderer.copyLevelMap(LevelData.LEVEL2_MAP);
                            startBgMusic();
                        }
                        break;
                    // down
                    case KEY_NUM4:
                    case 102:
                        if (PlayerController.playerY < screenHeight - 50 + topOffset - PlayerController.playerSprite.getHeight()) {
                            PlayerController.playerY += 5;
                        }
                        break;

                }

            } else if (gameState == 2) {
                // Any gameState other than 1 or 2, meaning 3, goes to gameScreen.
                menuScreen.keyPressed(keycode);
            } else {
                gameScreen.keyPressed(keycode);
            }
            // Repaints after every handled key, even one no case matched.
            this.refresh();
        }
    }

    /**
     * No action on release; every key acts on press.
     */
    protected final void keyReleased(int keycode) {
    }

    /**
     * Acts on the slot at menuIndex: an ad slot pauses the game and opens the ad; otherwise it
     * resumes the game or, after game over, resets it; on level select and the next-level and
     * final screens it does nothing.
     */
    private void handleSelect() {
        // An ad slot acts only if its ad is enabled; otherwise the checks below treat the press as
        // a game select.
        if (menuIndex == 0 && adEnabled[0]) {
            if (screenState == 1) {
                screenState = 0;
            }
            stopMusic();
            midlet.menuScreen.openAd();
            return;
        } else if (menuIndex == lastMenuIndex + 1 && adEnabled[1]) {
            if (screenState == 1) {
                screenState = 0;
            }
            stopMusic();
            midlet.menuScreen.openAd();
            return;
        }

        // From game over, select resets the game to level select; level select, next level and
        // break heart ignore it, and paused or running becomes running.
        if (screenState == 3) {
            resetGame();
        } else if (screenState == 2 || screenState == 4 || screenState == 5) {
        } else {
            screenState = 1;
            if (soundFrame == 0) {
                startBgMusic();
            }
        }


    }

    /**
     * Hands control to the midlet's menu first, then stops the music.
     */
    private void exitGame() {
        midlet.showMenu();
        stopMusic();
    }

    /**
     * Taps on the active play field (paused or running, gameState 1) steer the game. Taps on other
     * screens mostly wait for pointerReleased; on level select only the ad bands and the back
     * button act on press.
     */
    protected final void pointerPressed(int x, int y) {
        if (orientationOk) {
            // This branch covers every screenState except 0 and 1, and every gameState except 1.
            if (screenState == 4 || gameState != 1 || screenState == 3 || screenState == 2 || screenState == 5) {
                if (gameState == 2) {
                    menuScreen.pointerPressed(x, y);
                } else if (screenState == 2) {
                    // Taps in the top band, or in the bottom band left of the back button, open
                    // the ad.
                    if (y < 50 - topOffset) {
                        midlet.menuScreen.openAd();
                        return;
                    }
                    if (y > screenHeight - 50 + topOffset && x < screenWidth - SplashCanvas.backImage.getWidth()) {
                        midlet.menuScreen.openAd();
                        return;
                    }

                    if (x > screenWidth - SplashCanvas.backImage.getWidth() && y > screenHeight - SplashCanvas.backImage.getHeight()) {
                        stopMusic();
                        midlet.showMenu();
                        return;
                    }
                }
            } else {
                // Any tap on the play field first marks it running; the ad and back handling below
                // may pause it or leave it.
                screenState = 1;
                // The sound button region is the frame width left of the right edge, between the
                // top band and one image height below it; a tap toggles mute the same way key -6
                // does.
                if (screenWidth - soundImage.getWidth() / 2 < x && x < screenWidth && y > 50 - topOffset
                        && y < 50 - topOffset + soundImage.getHeight()) {
                    if (soundOn) {
                        stopMusic();
                        soundFrame = 1;
                        soundOn = false;
                    } else {
                        soundFrame = 0;
                        startBgMusic();
                        soundSprite.setFrame(soundFrame);
                        soundOn = true;
                    }
                }
                // A tap on the push button throws a gift when coins remain, mirroring the throw
                // key.
                if (screenWidth - pushButtonImage.getWidth() <= x
                        && (y >= screenHeight - 50 - pushButtonImage.getHeight() + topOffset && y < screenHeight - 50 + topOffset)) {
                    if (coins > 0) {
                        coins--;
                        Basket.throwing = true;
                        basket.throwGift();
                    }
                }
                // A tap in the upper half of the play area nudges the player up 5 pixels, and one
                // in the lower half nudges it down, within the same limits as the keys.
                if (y > 50 - topOffset && y < screenHeight / 2 && PlayerController.playerY > 50 - topOffset + PlayerController.playerSprite.getHeight() / 2) {
                    PlayerController.playerY += -5;
                }
                if (y < screenHeight - 50 + topOffset && y > screenHeight / 2 && PlayerController.playerY < screenHeight - 50 + topOffset - PlayerController.playerSprite.getHeight()) {
                    PlayerController.playerY += 5;
                }
                // After the actions above, the tap's position picks a slot: back button exits, the
                // bottom band selects the bottom ad, the top band the top ad, and anything else
                // selects the game slot and resumes.
                if (x > screenWidth - SplashCanvas.backImage.getWidth() && y > screenHeight - SplashCanvas.backImage.getHeight()) {
                    exitGame();
                } else if (y >= screenHeight - 50 + topOffset) {
                    System.out.println("Bottum ADS");
                    menuIndex = lastMenuIndex + 1;
                    handleSelect();
                } else if (y < 50 - topOffset) {
                    System.out.println("top ADS");
                    menuIndex = 0;
                    handleSelect();
                } else {
                    menuIndex = 1;
                    handleSelect();
                }
                refresh();
            }
        }
    }

    /**
     * Handles the release half of taps: the back button and level picking for gameState 1 and for
     * gameState 2 (unless screenState is 4). Everything else, including all of gameState 3, goes
     * to gameScreen.
     */
    protected final void pointerReleased(int x, int y) {
        if (orientationOk) {
            if (gameState == 1 || (gameState == 2 && screenState != 4)) {
                if (x > screenWidth - SplashCanvas.backImage.getWidth() && y > screenHeight - SplashCanvas.backImage.getHeight()) {
                    stopMusic();
                    midlet.showMenu();
                    return;
                }
                // In gameState 2 outside level select and game over, only the back button acts.
                if (screenState != 3 && screenState != 2 && gameState == 2) {
                } else if (screenState == 2 && gameState == 1) {
                    // On 240x320 with 49x38 buttons, the hit areas are x 0 to 49, 96 to 144 and
                    // 191 to 240, each for y 141 to 179; bounds are exclusive, and a locked level
                    // ignores its tap.
                    if (x > 0 && x < level1Sprite.getWidth() && y > screenHeight / 2 - level1Sprite.getHeight() / 2 && y < screenHeight / 2 - level1Sprite.getHeight() / 2 + level1Sprite.getHeight()) {
                        if (savedLevel == 1 || savedLevel == 2 || savedLevel == 3) {
                            level = 1;
                            // Unlike key 1, a tap copies level 1's map again before play starts.
                            levelRenderer.copyLevelMap(LevelData.LEVEL1_MAP);
                            screenState = 1;
                            startBgMusic();
                        }
                    }
                    if (x > (screenWidth / 2 - level1Sprite.getWidth() / 2) && x < (screenWidth / 2 + level1Sprite.getWidth() / 2) && y > (screenHeight / 2 - level1Sprite.getHeight() / 2) && y < (screenHeight / 2 + level1Sprite.getHeight() / 2)) {
                        if (savedLevel == 2 || savedLevel == 3) {
                            level = 2;
                            levelRenderer.copyLevelMap(LevelData.LEVEL2_MAP);
                            screenState = 1;
                            startBgMusic();
                        }
                    }
                    if (x > (screenWidth - level1Sprite.getWidth()) && x < (screenWidth) && y > (screenHeight / 2 - level1Sprite.getHeight() / 2) && y < (screenHeight / 2 - level1Sprite.getHeight() / 2 + level1Sprite.getHeight())) {
                        if (savedLevel == 3) {
                            level = 3;
                            levelRenderer.copyLevelMap(LevelData.LEVEL3_MAP);
                            screenState = 1;
                            startBgMusic();
                        }
                    }
                }
            } else {
                gameScreen.pointerReleased(x, y);
            }
        }
    }

    /**
     * Dragging does nothing; movement comes only from taps and keys.
     */
    protected final void pointerDragged(int x, int y) {
    }
}
