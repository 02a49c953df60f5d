package MainPackage;

import java.util.TimerTask;

/**
 * Intro animation tick: moves the logo and hands control on after 30 ticks.
 */
final class SplashTimerTask extends TimerTask {

    private IntroCanvas splashScreen;

    public SplashTimerTask(IntroCanvas splashScreen) {
        this.splashScreen = splashScreen;
    }

    public final void run() {
        splashScreen.timer.nextFrame();
        splashScreen.ticks++;
        splashScreen.logoOffset -= splashScreen.speed / 12;
        // After 30 ticks the intro ends and either starts the app or exits, as its startMain flag
        // chooses.
        if (splashScreen.ticks >= 30) {
            if(splashScreen.startMain)
            {
            splashScreen.midlet.startMainApp();
            }else
            {
                splashScreen.midlet.exitApp();
            }
            splashScreen.finish();
        }
        splashScreen.repaint();
        splashScreen.serviceRepaints();
    }
}
