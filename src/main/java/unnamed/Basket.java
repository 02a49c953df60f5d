package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import MainPackage.GameCanvas;
import MainPackage.SplashCanvas;

/**
 * The gift the player throws; PlayerFallTask moves it through the rows and LevelRenderer tests
 * the customers against it.
 */
public final class Basket {
	private GameCanvas game;
	public static boolean throwing;
	public static boolean falling;
	public static Sprite basketSprite;

	public int fallY;

	private Timer timer;

	public Basket(final GameCanvas game) {
		this.game = game;
	}

	/**
	 * Sized as the gift icon of the HUD.
	 */
	public final void loadImages() {
		try {
			// Sizing by short and long side gives the same icon in either orientation.
			int shortSide = Math.min(this.game.screenWidth, this.game.screenHeight);
			int longSide = Math.max(this.game.screenWidth, this.game.screenHeight);
			Image basketImage = SplashCanvas.scaleImage(Image.createImage("/res/gift.png"), (int) (shortSide * 0.08), (int) (longSide * 0.08));
			basketSprite = new Sprite(basketImage);
		} catch (Exception ex) {
			System.out.println("EXCEPTION IN loadBasketImg=" + ex);
		}
	}

	/**
	 * Starts a throw from the player; only the first call schedules the 40 ms fall task.
	 */
	public final void throwGift() {
		// Each throw starts from the player's current row.
		this.fallY = PlayerController.playerY;
		falling = true;
		// One timer per Basket: later throws reuse the task that is already firing every 40 ms.
		if (this.timer == null) {
			this.timer = new Timer();
			this.timer.schedule(new PlayerFallTask(this), 40L, 40L);
		}
	}

	public final void paint(final Graphics g) {
		// The gift follows the player's x but is drawn only while falling.
		basketSprite.setPosition(PlayerController.playerX, this.fallY);
		if (falling) {
			basketSprite.paint(g);
		}
	}

	public final void reset() {
		// Only the flags are cleared; the fall timer keeps running.
		falling = false;
		throwing = false;
	}
}
