/*
 * Checks level select reached from the main menu: key 1 starts level 1 and it scrolls, level
 * select holds the scroll at 0, a tap on level 2 only starts it once the saved level reaches 2,
 * and key 3 loads level 3's map.
 */
package MainPackage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;

import unnamed.LevelData;
import unnamed.LevelRenderer;

public class LevelSelectTest {

    @Test
    public void keyOneStartsLevelOneAndLevelTwoOpensOnceSaved() throws Exception {
        AdImages menu = Phone.bootToMenu();
        menu.keyPressed(-5);
        GameCanvas game = (GameCanvas) Phone.waitFor(GameCanvas.class, 2000);
        game.keyPressed(49);
        assertEquals(1, GameCanvas.level);
        assertEquals("playing", 1, GameCanvas.screenState);
        Phone.waitUntil("the level scrolls", () -> LevelRenderer.scrollX < 0, 2000);

        // The right soft key in play goes back to the main menu; select on Play then shows level
        // select again.
        game.keyPressed(-7);
        Phone.waitFor(AdImages.class, 2000);
        menu.keyPressed(-5);
        Phone.waitFor(GameCanvas.class, 2000);
        // The pause gives the scroll timer several ticks in which it would move scrollX if level
        // select let it run.
        Thread.sleep(300);
        assertEquals("level select doesn't scroll the level", 0, LevelRenderer.scrollX);
        // Level 2's picture sits in the middle of the screen.
        game.pointerReleased(game.screenWidth / 2, game.screenHeight / 2);
        assertEquals("level 2 is locked", 2, GameCanvas.screenState);

        // The saved "level" setting is what unlocks level 2, so the same tap in the middle of the
        // screen now starts it.
        Settings.setValue("level", "2");
        game.keyPressed(-7);
        Phone.waitFor(AdImages.class, 2000);
        menu.keyPressed(-5);
        Phone.waitFor(GameCanvas.class, 2000);
        game.pointerReleased(game.screenWidth / 2, game.screenHeight / 2);
        assertEquals(2, GameCanvas.level);
        assertEquals("playing", 1, GameCanvas.screenState);

        Settings.setValue("level", "3");
        game.keyPressed(-7);
        Phone.waitFor(AdImages.class, 2000);
        menu.keyPressed(-5);
        Phone.waitFor(GameCanvas.class, 2000);
        game.keyPressed(51);
        assertEquals(3, GameCanvas.level);
        // levelMap is private in LevelRenderer, so reflection reads the live map to compare it
        // with LEVEL3_MAP.
        Field levelMap = LevelRenderer.class.getDeclaredField("levelMap");
        levelMap.setAccessible(true);
        int[][] map = (int[][]) levelMap.get(game.levelRenderer);
        for (int row = 0; row < 3; row++) {
            // Only columns still off screen: painting clears the tags that have shown.
            assertArrayEquals("key 3 plays level 3's map", Arrays.copyOfRange(LevelData.LEVEL3_MAP[row], 100, 300), Arrays.copyOfRange(map[row], 100, 300));
        }
    }
}
