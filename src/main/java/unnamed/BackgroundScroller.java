/*
 * Draws frame 0 of one sprite twice, at offsetX and at nextOffsetX, which start one screen width
 * apart so the two copies tile the screen. BackgroundScrollTask moves both fields from a timer
 * thread, so they are public and shared. setSprite must be called before paint.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import MainPackage.ScreenConstants;

public final class BackgroundScroller {
	private Sprite sprite;
	private Timer timer;

	public int offsetX;
	private int spare;
	public int nextOffsetX;

	public BackgroundScroller() {
		this.offsetX = 0;
		this.nextOffsetX = this.offsetX + ScreenConstants.width;
		this.spare = 0;
	}

	public final void setSprite(final Image img, final int frameWidth,
			final int frameHeight) {
		this.sprite = new Sprite(img, frameWidth, frameHeight);
	}

	public final void paint(final Graphics g) {
		for (int index = 0; index < 2; index++) {
			if (index == 0) {
				this.sprite.setFrame(0);
				this.sprite.setPosition(this.offsetX, 0);
				this.sprite.paint(g);
			}

			if (index == 1) {
				this.sprite.setFrame(0);
				this.sprite.setPosition(this.nextOffsetX, 0);
				this.sprite.paint(g);
			}
		}
	}

	public final void startTimer() {
		// The null check means repeated calls schedule only one task, with a 30 ms first delay and
		// a 30 ms period.
		if (this.timer == null) {
			this.timer = new Timer();
			this.timer.schedule(new BackgroundScrollTask(this), 30L,
					30L);
		}
	}
}
