package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.talrivia.gameof4.main;
import com.talrivia.gameof4.test;

/**
 * Quits the game for the main menu once the button's animation ends.
 */
public class CloseGameAnimationListener implements Animation.AnimationListener {
	final test game;
	private final View button;

	public CloseGameAnimationListener(test game, final View button) {
		this.game = game;
		this.button = button;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.button.setEnabled(true);
		// Left as the end dialog leaves it: clock stopped and no pause flagged, so the next game is
		// dealt anew.
		this.game.canPost = false;
		this.game.timerHandler.removeCallbacks(this.game.timerRunnable);
		AppUtils.gameInterrupted = false;
		Intent intent = new Intent(this.game, main.class);
		// REORDER_TO_FRONT brings an existing main activity forward instead of starting a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		this.game.startActivity(intent);
		this.game.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		this.button.setEnabled(false);
	}
}
