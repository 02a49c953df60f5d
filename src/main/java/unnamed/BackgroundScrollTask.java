/*
 * Runs on the background scroller's timer and slides both background copies left together: 2 px
 * per tick on screens up to 320 wide, 4 px otherwise. Once offsetX passes below -width, it puts
 * them back at 0 and one screen width.
 */
package unnamed;

import java.util.TimerTask;

import MainPackage.ScreenConstants;

final class BackgroundScrollTask extends TimerTask {
	private BackgroundScroller scroller;

	public BackgroundScrollTask(final BackgroundScroller scroller) {
		this.scroller = scroller;
	}

	@Override
	public final void run() {
		if (this.scroller.offsetX <= 0
				&& this.scroller.offsetX >= -ScreenConstants.width) {
			if (ScreenConstants.width <= 320) {
				this.scroller.offsetX -= 2;
				this.scroller.nextOffsetX -= 2;
			} else {
				this.scroller.offsetX -= 4;
				this.scroller.nextOffsetX -= 4;
			}
		} else {
			// Example: width 240 gives offsetX -240 (still in range), then -242, and the next tick
			// resets it.
			this.scroller.offsetX = 0;
			this.scroller.nextOffsetX = ScreenConstants.width;
		}
	}
}
