/*
 * Disables the button when its animation starts. When the animation ends, it flags the main screen
 * as exiting and finishes it.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.talrivia.gameof4.main;

public class MainFinishListener implements Animation.AnimationListener {
	final main mainScreen;
	private final View button;

	public MainFinishListener(main mainScreen, final View button) {
		this.mainScreen = mainScreen;
		this.button = button;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The exiting flag is set before finish() is called.
		main.setExiting(this.mainScreen, true);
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
