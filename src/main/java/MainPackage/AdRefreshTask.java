/*
 * Each run repaints the ad screen, gives any missing image slot the placeholder image and a
 * fallback link, and reloads ads every 25 runs while ads are on.
 */
package MainPackage;

import java.util.TimerTask;

final class AdRefreshTask extends TimerTask {

    private AdImages screen;
    private int tickCount = 1;

    public AdRefreshTask(AdImages screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.refresh();
        if (screen.imageUrl1 == null) {
            screen.imageUrl1 = screen.EMPTY;
            screen.linkUrl1 = "http://www.developer.example";
        }
        if (screen.imageUrl2 == null) {
            screen.imageUrl2 = screen.EMPTY;
            screen.linkUrl2 = "http://www.developer.example";
        }
        // tickCount starts at 1, so the first reload is on run 25. Resetting to 0 before the
        // increment makes the next one run 50.
        if ((tickCount % 25) == 0 && ApplicationMidlet.isAdOn) {
            screen.reload();
            tickCount = 0;
        }
        tickCount++;
    }
}
