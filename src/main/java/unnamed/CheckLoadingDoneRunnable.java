/*
 * Wraps the loading screen's checkLoadingDone call so it can be posted to a handler or view.
 */
package unnamed;

import com.talrivia.gameof4.loading;

public class CheckLoadingDoneRunnable implements Runnable {
	final loading loadingScreen;

	public CheckLoadingDoneRunnable(final loading loadingScreen) {
		this.loadingScreen = loadingScreen;
	}

	public void run() {
		this.loadingScreen.checkLoadingDone();
	}
}
