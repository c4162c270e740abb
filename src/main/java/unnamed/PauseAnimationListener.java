/*
 * Disables the pause button while its animation plays, then re-enables it and calls the game's
 * pauseGame.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.talrivia.gameof4.test;

/**
 * Pauses the game once the pause button's animation ends.
 */
public class PauseAnimationListener implements Animation.AnimationListener {
	final test game;
	private final View button;

	public PauseAnimationListener(test game, final View button) {
		this.game = game;
		this.button = button;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Re-enabled before pausing, so the button works again once play resumes.
		this.button.setEnabled(true);
		this.game.pauseGame();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		this.button.setEnabled(false);
	}
}
