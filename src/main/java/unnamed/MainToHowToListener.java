/*
 * Disables the button while its animation plays. When the animation ends, it re-enables the button
 * and opens HowToPage0Activity. The main screen stays on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.talrivia.gameof4.HowToPage0Activity;
import com.talrivia.gameof4.main;

public class MainToHowToListener implements Animation.AnimationListener {
	final main mainScreen;
	private final View button;

	public MainToHowToListener(main mainScreen, final View button) {
		this.mainScreen = mainScreen;
		this.button = button;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.button.setEnabled(true);
		// With musicEnabled false, pauseMusic does nothing, so leaving the main screen for the
		// help pages does not pause the music.
		AppUtils.musicEnabled = false;
		Intent i = new Intent(this.mainScreen, HowToPage0Activity.class);
		this.mainScreen.startActivity(i);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		this.button.setEnabled(false);
	}
}
