package MainPackage;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Full-screen intro animation: the logo rises from the bottom edge to the middle while the
 * animated sprite below it turns; SplashTimerTask drives it and hands on at the end. Started with
 * false it plays as the outro and exits.
 */
public final class IntroCanvas extends Canvas {

    ApplicationMidlet midlet;
    Sprite spinner;
    int ticks;
    int logoOffset;
    int speed;
    boolean startMain;
    private Image logoImage;
    private Timer tickTimer;

    public IntroCanvas(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        // 30 ticks of speed/12 move the logo by half the screen height.
        speed = getHeight() / 5;
        try {
            logoImage = Image.createImage("/res/logo.png");
            Image frames = Image.createImage("/res/item/gameObjects/coin.png");
            // The sheet holds four frames side by side, each a quarter of its width.
            spinner = new Sprite(frames, frames.getWidth() / 4, frames.getHeight());
        } catch (Exception e) {
            System.out.println("Exception in load Img introCanvas=" + e);
        }
    }

    final void start(boolean startMain) {
        // Clearing these lets the same canvas play again as the outro.
        ticks = 0;
        logoOffset = 0;
        this.startMain = startMain;
        // A fresh Timer each time, because finish() cancels the old one and a cancelled Timer
        // can't schedule again.
        tickTimer = new Timer();
        tickTimer.schedule(new SplashTimerTask(this), 100, 100);
    }

    final void finish() {
        // The null check makes a second call, or a call before start(), do nothing.
        if (tickTimer != null) {
            tickTimer.cancel();
            tickTimer = null;
        }
    }

    public final void paint(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, w, h);
        // An offset of 0 puts the logo's centre on the bottom edge; -h/2 brings it to the middle.
        g.drawImage(logoImage, w / 2, h + logoOffset, Graphics.VCENTER | Graphics.HCENTER);
        // The spinner is centred across, with its top at three quarters of the height.
        spinner.setPosition(w / 2 - spinner.getWidth() / 2, h * 3 / 4);
        spinner.paint(g);
    }
}
