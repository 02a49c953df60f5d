package MainPackage;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Overlay that GameCanvas paints over the playing screen in gameState 3: after game over a key or
 * tap goes back to level select, on a new level it gives the running level back.
 */
public final class GameScreen {

    /**
     * The overlay in use; set once one is built.
     */
    public static GameScreen instance;
    private GameCanvas game;
    private Image readyImage;

    GameScreen(GameCanvas game, ApplicationMidlet midlet) {
        this.game = game;
        instance = this;
    }

    final void loadImages(int shortSide, int longSide) {
        try {
            // Half the short side wide and a quarter of the long side high, e.g. 120 x 80 on a 240
            // x 320 screen.
            readyImage = SplashCanvas.scaleImage(Image.createImage("/res/item/decorator/ready.png"), (int) (shortSide * 0.5), (int) (longSide * 0.25));
        } catch (Exception e) {
            System.out.println("Exception in load Img gameScreen=" + e);
        }
    }

    final void paint(Graphics g) {
        g.drawImage(readyImage, game.screenWidth / 2, game.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
    }

    /**
     * Any key closes the overlay, whatever its code.
     */
    final void keyPressed(int keycode) {
        close();
    }

    final void pointerReleased(int x, int y) {
        close();
    }

    private void close() {
        // In screenState 3 (game over) the game resets to level select. Otherwise gameState 1
        // drops the overlay and the level runs on.
        if (GameCanvas.screenState == 3) {
            game.resetGame();
        } else {
            GameCanvas.gameState = 1;
        }
    }
}
