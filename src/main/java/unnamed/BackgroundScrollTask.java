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
		final BackgroundScroller scroller2;
		// Once the first copy has moved a full screen width left, both copies snap back so the
		// loop repeats.
		if ((scroller2 = this.scroller).offsetX <= 0
				&& scroller2.offsetX >= -ScreenConstants.width) {
			// Wider screens step 4 pixels per tick instead of 2.
			if (ScreenConstants.width <= 320) {
				final BackgroundScroller scroller3 = scroller2;
				scroller3.offsetX -= 2;
				final BackgroundScroller scroller4 = scroller2;
				scroller4.nextOffsetX -= 2;
			} else {
				final BackgroundScroller scroller5 = scroller2;
				scroller5.offsetX -= 4;
				final BackgroundScroller scroller6 = scroller2;
				scroller6.nextOffsetX -= 4;
			}
		} else {
			scroller2.offsetX = 0;
			scroller2.nextOffsetX = ScreenConstants.width;
		}
	}
}
