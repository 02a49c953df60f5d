package unnamed;

import java.util.TimerTask;

/**
 * Animates the player: each tick shows the next of the two frames of its sheet.
 */
final class PlayerTickTask extends TimerTask {
	private PlayerController player;

	public PlayerTickTask(final PlayerController player) {
		this.player = player;
	}

	@Override
	public final void run() {
		// Sprite.nextFrame wraps past the last frame, so the two frames alternate.
		PlayerController.playerSprite.nextFrame();
	}
}
