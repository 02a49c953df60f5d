package MainPackage;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * End-of-game menu shown after the last level: the scoreboard with this game's and the best
 * scores; select or a tap plays again, the right soft key goes to the main menu.
 */
final class MenuScreen {

    private GameCanvas game;
    private ApplicationMidlet midlet;
    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

    MenuScreen(GameCanvas game, ApplicationMidlet midlet) {
        this.game = game;
        this.midlet = midlet;
    }

    final void paint(Graphics g) {
        g.drawImage(GameCanvas.scoreboardImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setFont(font);
        g.setColor(0, 0, 0);
        // The casts drop any fraction of the double counters.
        String[] lines = {"Score: " + (int) GameCanvas.score, "Best score: " + (int) GameCanvas.maxScore,
            "Gifts: " + (int) GameCanvas.coins, "Best gifts: " + (int) GameCanvas.maxCoins};
        int lineHeight = font.getHeight() + 5;
        for (int i = 0; i < lines.length; i++) {
            // i - 2 runs from -2 to 1, so the four lines start two line heights above the middle.
            // Each line is the font height plus 5 px.
            g.drawString(lines[i], game.screenWidth / 2, game.screenHeight / 2 + (i - 2) * lineHeight, Graphics.TOP | Graphics.HCENTER);
        }
    }

    // key codes: -7 right soft key, -5 select
    final void keyPressed(int keycode) {
        // Select plays again from level select; every other key except -7 is ignored.
        if (keycode == -5) {
            game.resetGame();
        } else if (keycode == -7) {
            midlet.showMenu();
        }
    }

    // The back corner is left to GameCanvas.pointerReleased, which goes to the main menu.
    final void pointerPressed(int x, int y) {
        // A tap anywhere outside the bottom-right corner the size of backImage plays again.
        if (!(x > game.screenWidth - SplashCanvas.backImage.getWidth() && y > game.screenHeight - SplashCanvas.backImage.getHeight())) {
            game.resetGame();
        }
    }
}
