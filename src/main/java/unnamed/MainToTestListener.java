/*
 * Disables the button when its animation starts. When the animation ends, it clears musicEnabled,
 * starts the test activity and finishes the main screen. The button is not re-enabled here,
 * because the main screen closes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.talrivia.gameof4.main;
import com.talrivia.gameof4.test;

public class MainToTestListener implements Animation.AnimationListener {
	final main mainScreen;
	private final View button;

	public MainToTestListener(main mainScreen, final View button) {
		this.mainScreen = mainScreen;
		this.button = button;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		AppUtils.musicEnabled = false;
		Intent i = new Intent();
		i.setClass(this.mainScreen, test.class);
		this.mainScreen.startActivity(i);
		// Finishing after startActivity takes the main screen off the back stack.
		this.mainScreen.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		this.button.setEnabled(false);
	}
}
