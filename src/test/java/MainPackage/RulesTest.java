/*
 * Checks rules outside play on one booted menu: alpha-aware image scaling, the orientation warning
 * that a size change brings on the splash and game canvases, and the info panel's focus wrapping,
 * privacy link and back corner.
 */
package MainPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class RulesTest {

    private static AdImages menu;

    @BeforeClass
    public static void boot() throws Exception {
        menu = Phone.bootToMenu();
    }

    /**
     * Paints the canvas into an off-screen image and returns the top-left pixel's RGB with alpha
     * masked off; any canvas other than GameCanvas is treated as a SplashCanvas.
     */
    private static int topLeftColour(Canvas canvas) {
        Image frame = Image.createImage(canvas.getWidth(), canvas.getHeight());
        if (canvas instanceof GameCanvas) {
            ((GameCanvas) canvas).paint(frame.getGraphics());
        } else {
            ((SplashCanvas) canvas).paint(frame.getGraphics());
        }
        int[] pixel = new int[1];
        frame.getRGB(pixel, 0, 1, 0, 0, 1, 1);
        return pixel[0] & 0xFFFFFF;
    }

    @Test
    public void scaleImageSizesAndKeepsTransparentEdgesUncoloured() {
        // A 2x1 source, opaque red then fully transparent, is scaled to 4x2: column 0 stays
        // opaque, column 1 blends the two, and column 3 is transparent.
        Image source = Image.createRGBImage(new int[] {0xFFFF0000, 0x00000000}, 2, 1, true);
        Image scaled = SplashCanvas.scaleImage(source, 4, 2);
        assertEquals(4, scaled.getWidth());
        assertEquals(2, scaled.getHeight());
        int[] row = new int[4];
        scaled.getRGB(row, 0, 4, 0, 0, 4, 1);
        assertEquals("opaque corner", 0xFFFF0000, row[0]);
        // Mixing in the transparent pixel's black would darken the edge; the check requires full
        // red while only the alpha drops.
        assertEquals("edge keeps the colour, not darkened", 0xFF0000, row[1] & 0xFFFFFF);
        assertTrue("edge is part transparent", (row[1] >>> 24) > 0 && (row[1] >>> 24) < 0xFF);
        assertEquals("transparent corner", 0, row[3] >>> 24);
    }

    @Test
    public void aSizeChangeBringsTheOrientationWarning() throws Exception {
        int w = ScreenConstants.width;
        int h = ScreenConstants.height;
        // Swapping width and height as the new size makes the splash paint its warning, whose
        // top-left colour is 0x191919.
        Phone.splash.sizeChanged(h, w);
        assertEquals("splash warning", 0x191919, topLeftColour(Phone.splash));

        menu.keyPressed(-5);
        GameCanvas game = (GameCanvas) Phone.waitFor(GameCanvas.class, 2000);
        // Even a one-pixel change in height brings the warning and forces a pause in which select
        // does nothing until the size is back.
        game.sizeChanged(w, h + 1);
        assertEquals("game warning", 0x191919, topLeftColour(game));
        assertEquals("forced pause", 0, GameCanvas.screenState);
        game.keyPressed(-5);
        assertEquals("keys ignored", 0, GameCanvas.screenState);
        game.sizeChanged(w, h);
        assertNotEquals(0x191919, topLeftColour(game));
        game.keyPressed(-5);
        assertEquals("select resumes", 1, GameCanvas.screenState);
    }

    @Test
    public void infoPanelWrapsAndOpensThePrivacyPolicy() throws Exception {
        InfoPanel info = new InfoPanel(menu);
        info.handleKey(-2);
        info.handleKey(-2);
        assertEquals("down past the bottom ad wraps to the top ad", 0, info.selectedItem);
        info.handleKey(-1);
        assertEquals("up past the top ad wraps to the bottom ad", 2, info.selectedItem);
        info.handlePointer(ScreenConstants.width / 2, info.bottomY - 52);
        Phone.waitUntil("a tap on the privacy line opens it", () -> Phone.requested("http://www.developer.example/privacy-policy.html"), 2000);

        // The back corner is tapped with the menu on its info page, so going back must restore
        // backIndex.
        menu.currentIndex = 1;
        info.handlePointer(ScreenConstants.width - 1, ScreenConstants.height - 1);
        assertEquals("the back corner goes back", menu.backIndex, menu.currentIndex);
    }
}
