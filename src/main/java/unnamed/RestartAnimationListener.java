/*
 * When its animation ends, posts the loading screen's restart runnable to loadingText's message
 * queue, so it runs later on the UI thread.
 */
package unnamed;

import android.view.animation.Animation;

import com.talrivia.gameof4.loading;

public class RestartAnimationListener implements Animation.AnimationListener {
	final loading loadingScreen;

	private RestartAnimationListener(loading loadingScreen) {
		this.loadingScreen = loadingScreen;
	}

	/**
	 * The second argument is not used; the constructor only delegates to the private one.
	 */
	public RestartAnimationListener(loading loadingScreen,
			RestartAnimationListener ignored) {
		this(loadingScreen);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.loadingScreen.loadingText.post(loading
				.getRestartRunnable(this.loadingScreen));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
