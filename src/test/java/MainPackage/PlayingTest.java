/*
 * Plays level 1 on a hand-made map and checks coins, gifts, throwing, the car push and the bands
 * the player can't pass; at the end one frame is painted by hand to check a car that just reaches
 * the player.
 */
package MainPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import unnamed.Basket;
import unnamed.LevelRenderer;
import unnamed.PlayerController;

public class PlayingTest {

    @Test
    public void coinsGiftsThrowsCarsAndBands() throws Exception {
        GameCanvas game = Phone.startLevel1();
        // Row 2 is the row the player starts in; the objects scroll in from the right.
        int[][] map = new int[3][300];
        // Columns 10 to 15 hold tile 9 and columns 20 to 25 tile 10, which the waits below expect
        // as coins and gifts, with tile 1 at column 35 as the car.
        for (int column = 10; column < 16; column++) {
            map[2][column] = 9;
            map[2][column + 10] = 10;
        }
        map[2][35] = 1;
        int startY = PlayerController.playerY;
        double score = GameCanvas.score;
        double gifts = GameCanvas.coins;
        game.levelRenderer.copyLevelMap(map);
        LevelRenderer.scrollX = 0;
        Phone.waitUntil("a coin raises the score", () -> GameCanvas.score > score, 8000);
        Phone.waitUntil("a gift raises the gift count", () -> GameCanvas.coins > gifts, 8000);
        Phone.waitUntil("the car pushes the player up", () -> PlayerController.playerY < startY, 8000);

        // Key 5 (code 53) throws: it costs one gift and starts the fall, which must end within two
        // seconds.
        double before = GameCanvas.coins;
        game.keyPressed(53);
        assertEquals("a throw costs a gift", before - 1, GameCanvas.coins, 0);
        assertTrue(Basket.falling);
        Phone.waitUntil("the throw ends", () -> !Basket.falling, 2000);
        GameCanvas.coins = 0;
        game.keyPressed(53);
        assertEquals(0, GameCanvas.coins, 0);
        assertFalse("no throw without gifts", Basket.falling);

        int height = PlayerController.playerSprite.getHeight();
        // A hundred presses of key 6 and then of key 4 drive the player hard against each band, so
        // the asserts check that the limits hold.
        for (int i = 0; i < 100; i++) {
            game.keyPressed(54);
        }
        assertTrue("below the top band", PlayerController.playerY > 50 - GameCanvas.topOffset);
        for (int i = 0; i < 100; i++) {
            game.keyPressed(52);
        }
        assertTrue("above the bottom band", PlayerController.playerY + height < game.screenHeight - 50 + GameCanvas.topOffset + 5);

        // A car whose right end just reaches into the player pushes it up too; state 3 stops the
        // scrolling, so one frame is painted here with the car in place.
        GameCanvas.screenState = 3;
        Thread.sleep(200);
        int[][] car = new int[3][300];
        car[1][0] = 1;
        game.levelRenderer.copyLevelMap(car);
        // The car's right end overlaps playerX by one pixel, the least overlap that counts, and
        // the expected push is 5 pixels.
        LevelRenderer.scrollX = PlayerController.playerX - LevelRenderer.car1Sprite.getWidth() + 1;
        PlayerController.playerY = game.screenHeight * 2 / 5;
        game.levelRenderer.paint(Image.createImage(1, 1).getGraphics());
        assertEquals("pushed up", game.screenHeight * 2 / 5 - 5, PlayerController.playerY);
    }
}
