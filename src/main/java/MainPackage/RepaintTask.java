package MainPackage;

import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

/**
 * Frame clock: each tick repaints the canvas it was given.
 */
final class RepaintTask extends TimerTask {

    private Canvas canvas;

    public RepaintTask(Canvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        // repaint() only queues a paint; the canvas paints on the UI thread.
        canvas.repaint();
    }
}
