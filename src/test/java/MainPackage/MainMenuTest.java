/*
 * Walks the main menu by keys: Play opens level select, Info shows page 1 and the right soft key
 * returns to page 0, and Exit plays the outro until the MIDlet is gone.
 */
package MainPackage;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MainMenuTest {

    @Test
    public void playInfoAndExit() throws Exception {
        AdImages menu = Phone.bootToMenu();
        menu.keyPressed(-5);
        GameCanvas game = (GameCanvas) Phone.waitFor(GameCanvas.class, 2000);
        assertEquals("level select", 2, GameCanvas.screenState);
        game.keyPressed(-7);
        Phone.waitFor(AdImages.class, 2000);

        menu.keyPressed(-2);
        menu.keyPressed(-5);
        assertEquals("info page", 1, menu.currentIndex);
        menu.keyPressed(-7);
        assertEquals("menu page", 0, menu.currentIndex);

        // Focus is still on Info, so down reaches Exit.
        menu.keyPressed(-2);
        menu.keyPressed(-5);
        Phone.waitFor(IntroCanvas.class, 2000);
        Phone.waitUntil("the outro ends the MIDlet", Phone::destroyed, 6000);
    }
}
