/*
 * Same wrap-around stepping as the background task, but 3 px per tick on screens up to 320 wide
 * and 6 px otherwise. The foreground therefore moves faster than the background at the same 30 ms
 * period.
 */
package unnamed;

import java.util.TimerTask;

import MainPackage.ScreenConstants;

final class ForegroundScrollTask extends TimerTask {
	private ForegroundScroller scroller;

	public ForegroundScrollTask(final ForegroundScroller scroller) {
		this.scroller = scroller;
	}

	@Override
	public final void run() {
		if (this.scroller.offsetX <= 0
				&& this.scroller.offsetX >= -ScreenConstants.width) {
			if (ScreenConstants.width <= 320) {
				this.scroller.offsetX -= 3;
				this.scroller.nextOffsetX -= 3;
			} else {
				this.scroller.offsetX -= 6;
				this.scroller.nextOffsetX -= 6;
			}
		} else {
			this.scroller.offsetX = 0;
			this.scroller.nextOffsetX = ScreenConstants.width;
		}
	}
}
