/*
 * Disables the how-to button while its animation runs; at the end it re-enables the button, clears
 * the shared music flag and starts the first how-to page.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.talrivia.gameof4.HowToPage0Activity;
import com.talrivia.gameof4.test;

/**
 * Opens the how-to pages over the board once the button's animation ends.
 */
public class HowToPlayAnimationListener implements Animation.AnimationListener {
	final test game;
	private final View button;

	public HowToPlayAnimationListener(test game, final View button) {
		this.game = game;
		this.button = button;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Re-enabled because the game activity is not finished here and stays underneath, so the
		// button must work on return.
		this.button.setEnabled(true);
		AppUtils.musicEnabled = false;
		this.game.startActivity(new Intent(this.game, HowToPage0Activity.class));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		this.button.setEnabled(false);
	}
}
