/*
 * Timer task: each run makes the given LevelRenderer advance its scroll.
 */
package unnamed;

import java.util.TimerTask;

final class LevelScrollTask extends TimerTask {
	private LevelRenderer renderer;

	public LevelScrollTask(final LevelRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public final void run() {
		this.renderer.updateScroll();
	}
}
