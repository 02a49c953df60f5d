/*
 * Each tick steps the intro spinner, counts ticks and moves the logo by speed/12. From tick 30 on
 * it starts the main app or exits, depending on startMain, then finishes the intro. Repainting is
 * serviced at once.
 */
package MainPackage;

import java.util.TimerTask;

final class SplashTimerTask extends TimerTask {

    private IntroCanvas intro;

    public SplashTimerTask(IntroCanvas intro) {
        this.intro = intro;
    }

    public final void run() {
        intro.spinner.nextFrame();
        intro.ticks++;
        intro.logoOffset -= intro.speed / 12;
        if (intro.ticks >= 30) {
            if(intro.startMain)
            {
            intro.midlet.startMainApp();
            }else
            {
                intro.midlet.exitApp();
            }
            intro.finish();
        }
        intro.repaint();
        intro.serviceRepaints();
    }
}
