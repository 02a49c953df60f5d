/*
 * While Basket.falling is set, each tick lowers fallY by 30 until it is 50 or less; it is then set
 * to playerY and the flag is cleared.
 */
package unnamed;

import java.util.TimerTask;

final class PlayerFallTask extends TimerTask {
	private Basket basket;

	public PlayerFallTask(final Basket basket) {
		this.basket = basket;
	}

	@Override
	public final void run() {
		if (Basket.falling) {
			if (this.basket.fallY > 50) {
				this.basket.fallY -= 30;
			} else {
				this.basket.fallY = PlayerController.playerY;
				Basket.falling = false;
			}
		}
	}
}
