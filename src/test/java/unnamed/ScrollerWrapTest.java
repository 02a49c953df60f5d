/*
 * Runs each scroll task directly and checks the layer's offsets: each run steps offsetX left,
 * nextOffsetX stays one screen width to its right, and past minus the width the layer wraps.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import MainPackage.ScreenConstants;

public class ScrollerWrapTest {

    @Test
    public void backgroundStepsAndWrapsAfterAScreenWidth() {
        ScreenConstants.width = 176;
        BackgroundScroller scroller = new BackgroundScroller();
        BackgroundScrollTask task = new BackgroundScrollTask(scroller);
        task.run();
        assertEquals(-2, scroller.offsetX);
        assertEquals(174, scroller.nextOffsetX);
        // At -177, one past minus the 176 width, the next run wraps offsetX to 0 and nextOffsetX
        // to 176 instead of stepping further left.
        scroller.offsetX = -177;
        task.run();
        assertEquals(0, scroller.offsetX);
        assertEquals(176, scroller.nextOffsetX);
        // A width of 400 doubles the step, to 4 here and to 6 for the foreground layer.
        ScreenConstants.width = 400;
        task.run();
        assertEquals("wider screens step 4", -4, scroller.offsetX);
    }

    @Test
    public void foregroundStepsFasterAndWraps() {
        ScreenConstants.width = 176;
        ForegroundScroller scroller = new ForegroundScroller();
        ForegroundScrollTask task = new ForegroundScrollTask(scroller);
        task.run();
        assertEquals(-3, scroller.offsetX);
        assertEquals(173, scroller.nextOffsetX);
        scroller.offsetX = -177;
        task.run();
        assertEquals(0, scroller.offsetX);
        assertEquals(176, scroller.nextOffsetX);
        ScreenConstants.width = 400;
        task.run();
        assertEquals("wider screens step 6", -6, scroller.offsetX);
    }
}
