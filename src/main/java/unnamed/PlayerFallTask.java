package unnamed;

import java.util.TimerTask;

final class PlayerFallTask extends TimerTask {
	private Basket basket;

	public PlayerFallTask(final Basket player) {
		this.basket = player;
	}

	@Override
	public final void run() {
		if (Basket.falling) {
			final Basket player2;
			// Moves fallY down by 30 while it is above 50, then sets it to the player's Y and
			// stops falling.
			if ((player2 = this.basket).fallY > 50) {
				player2.fallY -= 30;
			} else {
				player2.fallY = PlayerController.playerY;
				Basket.falling = false;
			}
		}
	}
}
