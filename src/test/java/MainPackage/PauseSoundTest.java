/*
 * Checks in level 1 that moving focus up to the top ad pauses the game with muting blocked, focus
 * down resumes it, and the left soft key (-6) toggles soundFrame between 1 and 0.
 */
package MainPackage;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PauseSoundTest {

    @Test
    public void focusOffThePlayAreaPausesAndTheLeftSoftKeyMutes() throws Exception {
        GameCanvas game = Phone.startLevel1();
        game.keyPressed(-1);
        assertEquals("paused on the top ad", 0, GameCanvas.screenState);
        game.keyPressed(-6);
        assertEquals("no muting while paused", 0, game.soundFrame);
        game.keyPressed(-2);
        assertEquals("running again", 1, GameCanvas.screenState);

        game.keyPressed(-6);
        assertEquals("muted", 1, game.soundFrame);
        game.keyPressed(-6);
        assertEquals("sound on", 0, game.soundFrame);
    }
}
