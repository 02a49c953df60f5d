/*
 * Loads and scales every level object image, cuts them into sprites, and keeps a 3-row by
 * 300-column map of object codes copied from LevelData. Each paint walks the whole map from the
 * scrolled x position, draws each object and tests collisions against the player and basket. A hit
 * can zero or change a cell and update score, coins, hit count or screen state. updateScroll moves
 * scrollX while the level runs, and LevelScrollTask drives it every 50 ms. Call order matters:
 * loadImages, then createSprites, which also runs resetLevel; player and basket sprites must exist
 * before paint.
 */
package unnamed;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import MainPackage.GameCanvas;
import MainPackage.GameScreen;
import MainPackage.Settings;
import MainPackage.SplashCanvas;

public final class LevelRenderer {
	private GameCanvas game;

	/**
	 * Scaled source images; several are horizontal strips whose frame counts must match the
	 * divisors used in createSprites.
	 */
	private Image lifeGainImage;

	private Image car1Image;
	private Image car2Image;
	private Image car3Image;
	private Image car4Image;
	private Image giftImage;
	private Image coinImage;
	private Image giftTagImage;
	private Image customerTagImage;
	private Image customerImage;
	private Image sparkleImage;
	private Image deliveryFailedImage;
	private Image deliverySuccessImage;

	/**
	 * Public static sprites are read by other classes; the private ones are used only inside paint
	 * and resetLevel.
	 */
	public static Sprite lifeGainSprite;

	public static Sprite car1Sprite;
	public static Sprite car2Sprite;
	public static Sprite car3Sprite;
	public static Sprite car4Sprite;
	public static Sprite giftSprite;
	public static Sprite coinSprite;
	public static Sprite giftTagSprite;
	public static Sprite customerTagSprite;
	public static Sprite customerSprite;
	private static Sprite sparkleSprite;
	private static Sprite deliveryFailedSprite;
	private static Sprite deliverySuccessSprite;

	private Timer timer;

	// rows x columns of object codes, 0 means empty
	private int[][] levelMap;

	/**
	 * Pixel x of map column 0; it only decreases while a level runs and is zeroed on reset.
	 */
	public static int scrollX = 0;
	/**
	 * Paint cursor: drawX walks the columns and drawY walks the rows, reset to the first row for
	 * each column.
	 */
	private static int drawX;
	private static int drawY;

	/**
	 * Customers hit with the basket on the current map; three or more turn the end marker (code
	 * 13) into a success.
	 */
	private static int hitCount = 0;
	/**
	 * Scroll ticks since the last customer hit; the hint is hidden when it reaches 15.
	 */
	private int framesSinceHit;

	public LevelRenderer(GameCanvas game) {
		this.game = game;
		// Codes used by paint: 1–4 cars, 5 customer tag, 6 gift tag, 7 and 8 customer, 9 coin, 10
		// and 12 gift, 13 delivery result; any other value draws nothing.
		this.levelMap = new int[3][300];
		this.copyLevelMap(LevelData.LEVEL1_MAP);
	}

	/**
	 * Copies cell by cell, so zeroing collected objects in levelMap never alters the LevelData
	 * arrays; mapData must be at least 3 by 300.
	 */
	public final void copyLevelMap(final int[][] mapData) {
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 300; c++) {
				this.levelMap[r][c] = mapData[r][c];
			}
		}
	}

	/**
	 * Each sprite group has its own try, so one failed load leaves only that image null and the
	 * rest still load. The outer catch covers the sparkle and delivery images. Any null image
	 * makes createSprites fail on getWidth.
	 */
	public final void loadImages() {
		try {
			int imgWidth;
			int imgHeight;

			// Example: a 320x240 screen gives a 51x46 sparkle.
			sparkleImage = SplashCanvas.scaleImage(Image.createImage("/res/item/gameObjects/sparkle.png"), (int) (0.159375*game.screenWidth), (int) (0.19166666666666668*game.screenHeight));

			deliveryFailedImage = SplashCanvas.scaleImage(Image.createImage("/res/item/decorator/delivery-failed.png"),(int) (0.55625*game.screenWidth), (int) (0.55625*game.screenHeight));
			deliverySuccessImage = SplashCanvas.scaleImage(Image.createImage("/res/item/decorator/delivery-success.png"),(int) (0.55625*game.screenWidth), (int) (0.55625*game.screenHeight));

			try {
				// The coin strip holds 4 frames, so the frame width is rounded down to a multiple
				// of 4. Example: height 240 gives 19, rounded to 16, for a 64x19 strip.
				imgWidth = (int) (this.game.screenHeight * 0.08175);
				imgHeight = (int) (this.game.screenHeight * 0.08175);

				if (imgWidth % 4 != 0) {
					imgWidth -= imgWidth % 4;
				}
				if (imgHeight % 1 != 0) {
					imgHeight -= imgHeight % 1;
				}
				coinImage = SplashCanvas.scaleImage(Image.createImage("/res/item/gameObjects/coin.png"), imgWidth * 4, imgHeight); 
			}
			catch (IOException e) {
				e.printStackTrace();
			}// coin

			try {
				// Three-frame customer strip. Example: width 320 gives 80, rounded down to 78, for
				// a 234-pixel-wide strip.
				imgWidth = (int) (this.game.screenWidth * 0.25);
				imgHeight = (int) (this.game.screenHeight * 0.3333333333333333);

				if (imgWidth % 3 != 0)
				{
					imgWidth -= imgWidth % 3;
				}
				if (imgHeight % 1 != 0)
				{
					imgHeight -= imgHeight % 1;
				}
				customerImage = SplashCanvas.scaleImage(Image.createImage("/res/item/gameObjects/customer2.png"), imgWidth * 3, imgHeight); 

			}
			catch (IOException e) {
				e.printStackTrace();
			}// customer

			try {
				// Both tag strips share one two-frame size. Example: width 320 gives 90, which is
				// already even.
				imgWidth = (int) (this.game.screenWidth * 0.2825);
				imgHeight = (int) (this.game.screenHeight * 0.15);

				if (imgWidth % 2 != 0)
				{
					imgWidth -= imgWidth % 2;
				}
				if (imgHeight % 1 != 0)
				{
					imgHeight -= imgHeight % 1;
				}
				giftTagImage = SplashCanvas.scaleImage(Image.createImage("/res/item/gameObjects/giftTag.png"), imgWidth * 2, imgHeight);
				customerTagImage = SplashCanvas.scaleImage(Image.createImage("/res/item/gameObjects/customer_tag.png"), imgWidth * 2, imgHeight); 
			}
			catch (IOException e) {
				e.printStackTrace();
			}

			try {
				// All four cars are two-frame strips of the same size. Example: 320x240 gives
				// 100x60 frames in a 200-pixel-wide strip.
				imgWidth = (int) (this.game.screenWidth * 0.3125);
				imgHeight = (int) (this.game.screenHeight * 0.25);

				if (imgWidth % 2 != 0)
				{
					imgWidth -= imgWidth % 2;
				}
				if (imgHeight % 1 != 0)
				{
					imgHeight -= imgHeight % 1;
				}
				car1Image = SplashCanvas.scaleImage(Image.createImage("/res/item/gameObjects/car1.png"), imgWidth * 2, imgHeight); 
				car2Image = SplashCanvas.scaleImage(Image.createImage("/res/item/gameObjects/car2.png"), imgWidth * 2, imgHeight); 
				car3Image = SplashCanvas.scaleImage(Image.createImage("/res/item/gameObjects/car3.png"), imgWidth * 2, imgHeight); 
				car4Image = SplashCanvas.scaleImage(Image.createImage("/res/item/gameObjects/car4.png"), imgWidth * 2, imgHeight); 
			}
			catch (IOException e) {
				e.printStackTrace();
			}// cars

			try {
				// Three-frame gift strip. Example: width 320 gives 35, rounded down to 33, for a
				// 99-pixel-wide strip.
				imgWidth = (int) (this.game.screenWidth * 0.11);
				imgHeight = (int) (this.game.screenHeight * 0.10666666666666665);

				if (imgWidth % 3 != 0)
				{
					imgWidth -= imgWidth % 3;
				}
				if (imgHeight % 1 != 0)
				{
					imgHeight -= imgHeight % 1;
				}
				giftImage = SplashCanvas.scaleImage(Image.createImage("/res/item/gameObjects/gift.png"), imgWidth * 3, imgHeight); 
			}
			catch (IOException e) {
				e.printStackTrace();
			}// gift

			try {
				// The life-gain image is a single frame, so no rounding is needed.
				imgWidth = (int) (this.game.screenWidth * 0.15);
				imgHeight = (int) (this.game.screenHeight * 0.17666666666666664);

				if (imgWidth % 1 != 0)
				{
					imgWidth -= imgWidth % 1;
				}
				if (imgHeight % 1 != 0)
				{
					imgHeight -= imgHeight % 1;
				}
				lifeGainImage = SplashCanvas.scaleImage(Image.createImage("/res/life-gain.png"), imgWidth, imgHeight); 
			}
			catch (final IOException e) {
				e.printStackTrace();
			}// life gain

		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The frame widths divide each image by the frame count it was scaled for in loadImages.
	 * resetLevel comes last because it needs sparkleSprite and reads the player's current
	 * position.
	 */
	public final void createSprites() {
		sparkleSprite = new Sprite(sparkleImage, sparkleImage.getWidth(), sparkleImage.getHeight());
		car1Sprite = new Sprite(car1Image, car1Image.getWidth() / 2, car1Image.getHeight());
		car2Sprite = new Sprite(car2Image, car2Image.getWidth() / 2, car2Image.getHeight());
		car3Sprite = new Sprite(car3Image, car3Image.getWidth() / 2, car3Image.getHeight());
		car4Sprite = new Sprite(car4Image, car4Image.getWidth() / 2, car4Image.getHeight());
		coinSprite = new Sprite(coinImage, coinImage.getWidth()/4, coinImage.getHeight());
		giftSprite = new Sprite(giftImage, giftImage.getWidth()/3, giftImage.getHeight());
		customerSprite = new Sprite(customerImage, customerImage.getWidth()/3, customerImage.getHeight());
		giftTagSprite = new Sprite(giftTagImage, giftTagImage.getWidth()/2, giftTagImage.getHeight());
		customerTagSprite = new Sprite(customerTagImage, customerTagImage.getWidth()/2, customerTagImage.getHeight());
		deliveryFailedSprite = new Sprite(deliveryFailedImage, deliveryFailedImage.getWidth(), deliveryFailedImage.getHeight());
		deliverySuccessSprite = new Sprite(deliverySuccessImage, deliverySuccessImage.getWidth(), deliverySuccessImage.getHeight());
		lifeGainSprite = new Sprite(lifeGainImage, lifeGainImage.getWidth(), lifeGainImage.getHeight());

		this.resetLevel();
	}

	public final void startTimer() {
		// Only the first call creates the timer; LevelScrollTask then runs every 50 ms.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new LevelScrollTask(this), 50L, 50L);
		}
	}

	/**
	 * drawY starts one fifth of the screen height down, the top of map row 0. hitCount is cleared
	 * so each map needs three new customer hits.
	 */
	public final void resetLevel() {
		LevelRenderer.scrollX = 0;
		LevelRenderer.drawX = 0;
		LevelRenderer.drawY = this.game.screenHeight / 5;

		sparkleSprite.setVisible(false);

		sparkleSprite.setPosition(PlayerController.playerX, PlayerController.playerY);

		hitCount =0;
	}

	/**
	 * Chooses the game and screen states from whether GameScreen.instance exists, resets the level
	 * and player, and then moves to the next level. savedLevel is raised only when it equals the
	 * level just finished, so a replay never lowers it. Example: finishing level 1 with savedLevel
	 * 1 stores "2", while savedLevel 3 stays 3. Past level 3 no map is loaded and screenState
	 * becomes 5.
	 */
	public final void advanceLevel() {
		if(GameScreen.instance != null) {
			GameCanvas.gameState = 3;
			GameCanvas.screenState = 0;
		} else {
			GameCanvas.gameState = 1;
			GameCanvas.screenState = 1;
		}
		resetLevel();

		// scrollX is zeroed again after the player reset so the new map starts at the left edge.
		this.game.player.centerPlayer();
		LevelRenderer.scrollX = 0;

		GameCanvas.level++;
		switch (GameCanvas.level) {
		case 2: 
		{
			if(GameCanvas.savedLevel == 1) {
				GameCanvas.savedLevel = 2;
			}

			// Music restarts only when soundFrame is 0.
			if(this.game.soundFrame == 0)
			{
				this.game.startBgMusic();
			}

			Settings.setValue("level", "" + GameCanvas.savedLevel);
			this.copyLevelMap(LevelData.LEVEL2_MAP);
			break;
		}

		case 3: 
		{
			if(GameCanvas.savedLevel == 2) {
				GameCanvas.savedLevel = 3;
			}

			if(this.game.soundFrame == 0)
			{
				this.game.startBgMusic();
			}

			Settings.setValue("level", "" + GameCanvas.savedLevel);
			this.copyLevelMap(LevelData.LEVEL3_MAP);
			break;
		}

		default: 
		{
			GameCanvas.screenState = 5;
			break;
		}	
		}
	}

	public final void paint(final Graphics g) {
		// Nothing is drawn or tested while screenState is 0, 2 or 4.
		if ((!(GameCanvas.screenState == 0)) && (!(GameCanvas.screenState == 2))
				&& !(GameCanvas.screenState == 4)) {

			// Columns are screenHeight/8 apart and rows screenHeight/5 apart. Example: height 240
			// puts columns 30 px apart and rows at y 48, 96 and 144.
			drawX = scrollX;

			if (GameCanvas.level < 4)
				for (int column = 0; column < 300; column++) {
					for (int row = 0; row < 3; row++) {

						// cars push the player upwards when overlapping
						if (this.levelMap[row][column] == 1) {
							car1Sprite.setPosition(drawX, drawY);
							car1Sprite.paint(g);

							// Overlap means inclusive horizontal contact and the player's vertical
							// midpoint strictly inside the car. Each painted frame that overlaps
							// moves playerY up 5 px.
							if (PlayerController.playerX + PlayerController.playerSprite.getWidth() >= car1Sprite.getX()
									&& PlayerController.playerX <= car1Sprite.getX()
									+ car1Sprite.getWidth()
									&& PlayerController.playerY
									+ PlayerController.playerSprite.getHeight() / 2 > car1Sprite.getY()
									&& PlayerController.playerY
									+ PlayerController.playerSprite.getHeight() / 2 < car1Sprite.getY()
									+ car1Sprite.getHeight()) {
								sparkleSprite.setVisible(true);
								PlayerController.playerY = PlayerController.playerY - 5;
							}
							sparkleSprite.setVisible(false);
						}

						if (this.levelMap[row][column] == 2) {
							car2Sprite.setPosition(drawX, drawY);
							car2Sprite.paint(g);

							if (PlayerController.playerX + PlayerController.playerSprite.getWidth() >= car2Sprite.getX()
									&& PlayerController.playerX <= car2Sprite.getX()
									+ car2Sprite.getWidth()
									&& PlayerController.playerY
									+ PlayerController.playerSprite.getHeight() / 2 > car2Sprite.getY()
									&& PlayerController.playerY
									+ PlayerController.playerSprite.getHeight() / 2 < car2Sprite.getY()
									+ car2Sprite.getHeight()) {
								sparkleSprite.setVisible(true);
								PlayerController.playerY = PlayerController.playerY - 5;
							}
							sparkleSprite.setVisible(false);
						}

						if (this.levelMap[row][column] == 3) {
							car3Sprite.setPosition(drawX, drawY);
							car3Sprite.paint(g);

							if (PlayerController.playerX + PlayerController.playerSprite.getWidth() >= car3Sprite.getX()
									&& PlayerController.playerX <= car3Sprite.getX()
									+ car3Sprite.getWidth()
									&& PlayerController.playerY
									+ PlayerController.playerSprite.getHeight() / 2 > car3Sprite.getY()
									&& PlayerController.playerY
									+ PlayerController.playerSprite.getHeight() / 2 < car3Sprite.getY()
									+ car3Sprite.getHeight()) {
								sparkleSprite.setVisible(true);
								PlayerController.playerY = PlayerController.playerY - 5;
							}
							sparkleSprite.setVisible(false);
						}

						if (this.levelMap[row][column] == 4) {
							car4Sprite.setPosition(drawX, drawY);
							car4Sprite.paint(g);

							if (PlayerController.playerX + PlayerController.playerSprite.getWidth() >= car4Sprite.getX()
									&& PlayerController.playerX <= car4Sprite.getX()
									+ car4Sprite.getWidth()
									&& PlayerController.playerY
									+ PlayerController.playerSprite.getHeight() / 2 > car4Sprite.getY()
									&& PlayerController.playerY
									+ PlayerController.playerSprite.getHeight() / 2 < car4Sprite.getY()
									+ car4Sprite.getHeight()) {
								sparkleSprite.setVisible(true);
								PlayerController.playerY = PlayerController.playerY - 5;
							}
							sparkleSprite.setVisible(false);
						}

						if (this.levelMap[row][column] == 5) {
							customerTagSprite.setPosition(drawX, drawY);
							customerTagSprite.paint(g);
							// A tag is cleared once its x is at or left of screenWidth minus twice
							// its frame width. Example: width 320 with a 90-pixel frame clears it
							// at x 140 or less.
							if(customerTagSprite.getX()<=this.game.screenWidth-(customerTagSprite.getWidth()<<1)) {
								this.levelMap[row][column] = 0;
							}
						}


						if (this.levelMap[row][column] == 6) {
							giftTagSprite.setPosition(drawX,
									drawY);
							giftTagSprite.paint(g);
							if(giftTagSprite.getX()<=this.game.screenWidth-(giftTagSprite.getWidth()<<1)) {
								this.levelMap[row][column] = 0;
							}
						}

						// Code 7 is drawn raised by a third of its height, the same as code 8, but
						// it has no collision.
						if (this.levelMap[row][column] == 7) {
							customerSprite.setPosition(drawX,
									drawY - customerSprite.getHeight()/3);
							customerSprite.paint(g);
						}

						if (this.levelMap[row][column] == 8) {
							customerSprite.setPosition(drawX,
									drawY - customerSprite.getHeight()/3);
							customerSprite.paint(g);
							// A hit hides the basket for this object only; the basket is made
							// visible again right after, and framesSinceHit restarts the hint
							// countdown. The served customer stays as a 7, so it counts once.
							if (customerSprite.collidesWith(Basket.basketSprite, true)) {
								Basket.basketSprite.setVisible(false);
								this.levelMap[row][column] = 7;
								hitCount ++;
								this.framesSinceHit = 0;
								GameCanvas.showHint = true;
								System.out.println("WEll Done....."+hitCount);
							}
						}
						Basket.basketSprite.setVisible(true);
						if (this.levelMap[row][column] == 9) {
							coinSprite.setPosition(drawX, drawY);
							coinSprite.paint(g);

							// Pixel-level collision; a coin is cleared at once so it scores only
							// 1.0 and plays the sound only once.
							if (PlayerController.playerSprite.collidesWith(coinSprite, true)) {
								if(this.game.soundFrame == 0)
								{
									this.game.startGemsSound();
								}
								this.levelMap[row][column] = 0;
								GameCanvas.score = (GameCanvas.score + 1.0);
							}
						}

						// Codes 10 and 12 behave the same: each gift adds 1.0 to coins and is
						// cleared.
						if (this.levelMap[row][column] == 10) {
							giftSprite.setPosition(drawX, drawY);
							giftSprite.paint(g);

							if (PlayerController.playerSprite.collidesWith(giftSprite, true)) {
								if(this.game.soundFrame == 0)
								{
									this.game.startCollectiveSound();
								}
								this.levelMap[row][column] = 0;
								GameCanvas.coins = GameCanvas.coins + 1.0;
							}
						}
						if (this.levelMap[row][column] == 12) {
							giftSprite.setPosition(drawX, drawY);
							giftSprite.paint(g);

							if (PlayerController.playerSprite.collidesWith(giftSprite, true)) {
								if(this.game.soundFrame == 0)
								{
									this.game.startCollectiveSound();
								}
								this.levelMap[row][column] = 0;
								GameCanvas.coins = GameCanvas.coins + 1.0;
							}
						}
						// Both sprites are placed, but hitCount picks which one is drawn and
						// tested.
						if (this.levelMap[row][column] == 13) {
						
							deliveryFailedSprite.setPosition(drawX, drawY);
							deliverySuccessSprite.setPosition(drawX, drawY);
							if(hitCount >= 3) {
								deliverySuccessSprite.paint(g);

								if (PlayerController.playerSprite.collidesWith(deliverySuccessSprite, true)) {
									this.levelMap[row][column] = 0;
									// On success, levels 1 and 2 go to screenState 4 and later
									// levels to 5; the cleared cell makes the result fire once.
									if (GameCanvas.level < 3)
										GameCanvas.screenState = 4;
									else{
										GameCanvas.screenState = 5;
									}
								}
							} else {
								deliveryFailedSprite.paint(g);

								if (PlayerController.playerSprite.collidesWith(deliveryFailedSprite, true)) {
									this.levelMap[row][column] = 0;
									// Touching the failed marker sets screenState 3 and flags the
									// game as running.
									GameCanvas.screenState = 3;
									GameCanvas.gameRunning = true;
								}
							}
						}

						// Moves down one row; after the third row the cursor returns to the first
						// row and steps one column right.
						drawY += this.game.screenHeight / 5;
					}

					drawY = this.game.screenHeight / 5;
					drawX += this.game.screenHeight / 8;
				}
			else
				GameCanvas.screenState = 5;
		}
	}

	public final void updateScroll() {
		// Only a running level scrolls, so a level picked after waiting on level select starts at
		// its left edge.
		if (GameCanvas.screenState == 1) {
			// Screens up to 240 high scroll 10 px per tick, taller ones 35 px.
			if(this.game.screenHeight<=240) {
				scrollX -= 10;	
			} else {
				scrollX -= 35;
			}

			this.framesSinceHit++;
			// The check is for equality, so the hint is hidden once, exactly 15 ticks after a hit,
			// and the counter keeps growing afterward.
			if(this.framesSinceHit == 15) {
				GameCanvas.showHint=false;
			}
		}
	}

}
