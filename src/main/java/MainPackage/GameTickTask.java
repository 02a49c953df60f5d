package MainPackage;

import java.util.TimerTask;

/**
 * Game thread class.  Periodically called for any game logic not related to user input.
 */
final class GameTickTask extends TimerTask {

    private GameCanvas game;
    private int stateThreeTicks = 0;
    private int stateFourTicks = 0;
    private int stateFiveTicks = 0;
    private int stateThreeLimit;
    private int stateFourLimit;
    private int stateFiveLimit;

    /**
     * Class constructor.
     * @param game Parent canvas object.
     */
    public GameTickTask(GameCanvas game) {
        this.game = game;
        // Each post-game state lasts about 800 ms; with timerPeriod above 800 the limit is 0 and,
        // as the counter starts at 1, is never met.
        this.stateThreeLimit = 800 / GameCanvas.timerPeriod;
        this.stateFourLimit = 800 / GameCanvas.timerPeriod;
        this.stateFiveLimit = 800 / GameCanvas.timerPeriod;
    }

    /**
     * Called by the system.  Handle and update all game elements and redraw the screen.
     */
    public final void run() {
        //redraw whole screen
        game.refresh();
        //check whether we're in-game or in a menu
        if (GameCanvas.screenState == 1) {
            //update layers if the game is playing and not paused
            if (!(GameCanvas.screenState == 0)) {
                //advance game elements
                game.foreground.startTimer();
                game.background.startTimer();
                game.player.startTimer();
                game.levelRenderer.startTimer();
            }
        } else if (GameCanvas.screenState == 3) {
            stateThreeTicks++;
            game.stopMusic();
            //show the menu after another amount of time
            if (stateThreeTicks == stateThreeLimit) {
                stateThreeTicks = 0;
                // When GameScreen.instance exists, setting gameState 3 replaces the menu; state 5
                // shows the menu in both cases.
                if (GameScreen.instance != null)
                {
                    GameCanvas.gameState = 3;
                } else {
                    //show the menu
                    game.showMenu();
                }                
            }
        } else if (GameCanvas.screenState == 4) {
            stateFourTicks++;
            game.stopMusic();
            //return to game after an amount of time
            if (stateFourTicks == stateFourLimit) {
                stateFourTicks = 0;
                game.levelRenderer.advanceLevel();
                // After the level advances, play resumes.
                GameCanvas.screenState = 1;
            }
        } else if (GameCanvas.screenState == 5) {
            stateFiveTicks++;
            game.stopMusic();
            //show the menu after another amount of time
            if (stateFiveTicks == stateFiveLimit) {
                stateFiveTicks = 0;
                if (GameScreen.instance != null)
                {
                    GameCanvas.gameState = 3;
                }
                game.showMenu();
            }
        }
    }
}
