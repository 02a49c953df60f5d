/*
 * Plays through level endings: a full delivery opens level 2 and saves it as unlocked, too few
 * deliveries end the game into level select, and the last level's gate leads to the end menu, then
 * to level select or the main menu.
 */
package MainPackage;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import unnamed.LevelRenderer;

public class EndingTest {

    /** Customers to deliver to in the rows the resting gift covers, then the gate. */
    private static void play(GameCanvas game, int customers) {
        // Tile 8 marks the customers in the middle row from column 6, and 13 across all three rows
        // at column 22 the gate.
        int[][] map = new int[3][300];
        for (int column = 6; column < 6 + customers; column++) {
            map[1][column] = 8;
        }
        map[0][22] = map[1][22] = map[2][22] = 13;
        // After a throw the gift rests at the player, where passing customers meet it.
        game.keyPressed(53);
        game.levelRenderer.copyLevelMap(map);
        LevelRenderer.scrollX = 0;
    }

    @Test
    public void theGateOpensTheNextLevelEndsTheGameOrShowsTheEndMenu() throws Exception {
        GameCanvas game = Phone.startLevel1();
        play(game, 6);
        Phone.waitUntil("three hits and the gate bring the next-level screen", () -> GameCanvas.screenState == 4, 10000);
        // Focus keys and select are pressed while the next-level screen shows, to check they leave
        // it in place until it moves on by itself.
        game.keyPressed(-2);
        game.keyPressed(-1);
        game.keyPressed(-5);
        assertEquals("focus keys and select leave the next-level screen", 4, GameCanvas.screenState);
        Phone.waitUntil("level 2 opens", () -> GameCanvas.level == 2, 3000);
        assertEquals("unlocked level saved", "2", Settings.getValue("level"));
        game.keyPressed(-5);
        assertEquals("overlay closed", 1, GameCanvas.gameState);

        play(game, 2);
        Phone.waitUntil("a customer is served", () -> GameCanvas.showHint, 10000);
        Phone.waitUntil("two customers, fewer than three, and the gate end the game", () -> GameCanvas.screenState == 3, 10000);
        Phone.waitUntil("the overlay shows", () -> GameCanvas.gameState == 3, 3000);
        // Saving level 3 as unlocked lets key 3 (code 51) start the last level from level select.
        Settings.setValue("level", "3");
        game.keyPressed(-5);
        assertEquals("level select", 2, GameCanvas.screenState);

        game.keyPressed(51);
        assertEquals(3, GameCanvas.level);
        play(game, 6);
        Phone.waitUntil("the last level's gate brings the final screen", () -> GameCanvas.screenState == 5, 10000);
        // The tap does not change screenState at once; it stays 5 while the end menu takes over.
        game.pointerPressed(game.screenWidth / 2, game.screenHeight / 2);
        assertEquals("a tap leaves the final screen", 5, GameCanvas.screenState);
        Phone.waitUntil("the end menu shows", () -> GameCanvas.gameState == 2, 3000);
        game.keyPressed(-5);
        assertEquals("play again: level select", 2, GameCanvas.screenState);
        assertEquals(1, GameCanvas.gameState);
        game.showMenu();
        game.keyPressed(-7);
        Phone.waitFor(AdImages.class, 2000);
    }
}
