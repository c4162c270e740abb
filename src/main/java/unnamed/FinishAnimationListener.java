/*
 * When its animation ends, posts the loading screen's finish runnable to loadingText's message
 * queue, so it runs later on the UI thread.
 */
package unnamed;

import android.view.animation.Animation;

import com.talrivia.gameof4.loading;

public class FinishAnimationListener implements Animation.AnimationListener {
	final loading loadingScreen;

	private FinishAnimationListener(loading loadingScreen) {
		this.loadingScreen = loadingScreen;
	}

	/**
	 * The second argument is not used; the constructor only delegates to the private one.
	 */
	public FinishAnimationListener(loading loadingScreen,
			FinishAnimationListener ignored) {
		this(loadingScreen);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.loadingScreen.loadingText.post(loading
				.getFinishRunnable(this.loadingScreen));

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
