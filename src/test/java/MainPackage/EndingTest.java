package MainPackage;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import unnamed.LevelRenderer;

public class EndingTest {

    /** Customers to deliver to in the rows the resting gift covers, then the gate. */
    private static void play(GameCanvas game, boolean customers) {
        int[][] map = new int[3][300];
        for (int column = 6; customers && column < 12; column++) {
            map[1][column] = 8;
        }
        map[0][22] = map[1][22] = map[2][22] = 13;
        // After a throw the gift rests at the player, where passing customers meet it.
        game.keyPressed(53);
        game.hud.copyLevelMap(map);
        LevelRenderer.scrollX = 0;
    }

    @Test
    public void theGateOpensTheNextLevelEndsTheGameOrShowsTheEndMenu() throws Exception {
        GameCanvas game = Phone.startLevel1();
        play(game, true);
        Phone.waitUntil("three hits and the gate open level 2", () -> GameCanvas.level == 2, 10000);
        assertEquals("unlocked level saved", "2", Settings.getValue("level"));
        game.keyPressed(-5);
        assertEquals("overlay closed", 1, GameCanvas.gameState);

        play(game, false);
        Phone.waitUntil("the gate without hits ends the game", () -> GameCanvas.screenState == 3, 10000);
        Phone.waitUntil("the overlay shows", () -> GameCanvas.gameState == 3, 3000);
        Settings.setValue("level", "3");
        game.keyPressed(-5);
        assertEquals("level select", 2, GameCanvas.screenState);

        game.keyPressed(51);
        assertEquals(3, GameCanvas.level);
        play(game, true);
        Phone.waitUntil("the last level brings the end menu", () -> GameCanvas.gameState == 2, 10000);
        game.keyPressed(-5);
        assertEquals("play again: level select", 2, GameCanvas.screenState);
        assertEquals(1, GameCanvas.gameState);
        game.showMenu();
        game.keyPressed(-7);
        Phone.waitFor(AdImages.class, 2000);
    }
}
