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
		final ForegroundScroller scroller2;
		// Scrolls while the first copy is between 0 and minus one screen width; once past, both
		// copies snap back so the pair loops.
		if ((scroller2 = this.scroller).offsetX <= 0
				&& scroller2.offsetX >= -ScreenConstants.width) {
			// The foreground moves faster than the background (3 or 6 pixels against 2 or 4),
			// giving parallax.
			if (ScreenConstants.width <= 320) {
				final ForegroundScroller scroller3 = scroller2;
				scroller3.offsetX -= 3;
				final ForegroundScroller scroller4 = scroller2;
				scroller4.nextOffsetX -= 3;
			} else {
				final ForegroundScroller scroller5 = scroller2;
				scroller5.offsetX -= 6;
				final ForegroundScroller scroller6 = scroller2;
				scroller6.nextOffsetX -= 6;
			}
		} else {
			scroller2.offsetX = 0;
			scroller2.nextOffsetX = ScreenConstants.width;
		}
	}
}
