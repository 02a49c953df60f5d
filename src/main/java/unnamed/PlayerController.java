/*
 * Loads and scales the player's two-frame image and keeps the player's position in static fields.
 * LevelRenderer and PlayerFallTask read and change those fields. startTimer schedules
 * PlayerTickTask every 40 ms, and centerPlayer reads playerSprite, so that sprite must already be
 * set.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import MainPackage.GameCanvas;
import MainPackage.SplashCanvas;

public final class PlayerController {

	private GameCanvas game;
	public static Sprite playerSprite;

	public Image playerImage;

	public static int playerX;
	public static int playerY;

	private Timer timer;

	public PlayerController(GameCanvas game) {
		this.game = game;
	}

	public final void loadPlayerImage() {
		try {
			// Width is rounded down to even for two frames. Example: 320x240 gives 50x60 frames in
			// a 100x60 strip.
			int imgWidth = (int) (this.game.screenWidth * 0.15625);
			int imgHeight = (int) (this.game.screenHeight * 0.25);

			if (imgWidth % 2 != 0) {
				imgWidth -= (imgWidth % 2);
			}
			if (imgHeight % 1 != 0) {
				imgHeight -= imgHeight % 1;
			}
			this.playerImage = SplashCanvas.scaleImage(Image.createImage("/res/Player/player1.png"), imgWidth * 2, imgHeight);

		}catch (Exception ex) {
			// On failure playerImage stays as it was, null on first use.
			System.out.println("EXCEPTION IN loadPlayerImg=" + ex);
		}
	}

	public final void centerPlayer() {
		// Places the player half its width past the left edge and halfway down the screen.
		playerX = -playerSprite.getWidth()/2;
		playerY = this.game.screenHeight/2;

	}

	public final void startTimer() {
		// Repeated calls keep the single 40 ms task.
		if (this.timer == null) {
			this.timer = new Timer();
			this.timer.schedule(new PlayerTickTask(this), 40L, 40L);
		}
	}
}
