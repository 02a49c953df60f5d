/*
 * Plays level 1 to two forced game overs and checks that the best score and gift count keep the
 * higher run, survive a reset, and ignore a non-numeric stored level.
 */
package MainPackage;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import unnamed.LevelRenderer;
import unnamed.PlayerController;

public class ScoresTest {

    /**
     * Sets the map, scroll, score and coins, then waits up to ten seconds for gameState 3, the
     * game-over state, before pressing key -5.
     */
    private static void gameOver(GameCanvas game, double score, double gifts) throws InterruptedException {
        int[][] map = new int[3][300];
        map[0][8] = map[1][8] = map[2][8] = 13;
        game.levelRenderer.copyLevelMap(map);
        LevelRenderer.scrollX = 0;
        GameCanvas.score = score;
        GameCanvas.coins = gifts;
        Phone.waitUntil("game over", () -> GameCanvas.gameState == 3, 10000);
        game.keyPressed(-5);
    }

    @Test
    public void bestScoresAreKeptAndReadBack() throws Exception {
        GameCanvas game = Phone.startLevel1();
        gameOver(game, 7, 4);
        assertEquals(7, GameCanvas.maxScore, 0);
        assertEquals(4, GameCanvas.maxCoins, 0);

        game.keyPressed(49);
        gameOver(game, 3, 2);
        assertEquals("a lower score keeps the best", 7, GameCanvas.maxScore, 0);
        // Zeroing both maxima before resetGame shows that the 7 and 4 asserted next are read back,
        // not left over in memory.
        GameCanvas.maxScore = 0;
        GameCanvas.maxCoins = 0;
        game.resetGame();
        assertEquals("read back", 7, GameCanvas.maxScore, 0);
        assertEquals(4, GameCanvas.maxCoins, 0);

        GameCanvas.savedLevel = 3;
        Settings.setValue("level", "three");
        game.resetGame();
        assertEquals("a stored level that isn't a number is ignored", 3, GameCanvas.savedLevel);
        assertEquals("every reset puts the player at the same place", -PlayerController.playerSprite.getWidth() / 2, PlayerController.playerX);
    }
}
