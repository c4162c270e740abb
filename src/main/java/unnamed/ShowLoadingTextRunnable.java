/*
 * Runnable that calls showLoadingText on the loading screen, so it can be posted to a handler or
 * view.
 */
package unnamed;

import com.talrivia.gameof4.loading;

public class ShowLoadingTextRunnable implements Runnable {
	final loading loadingScreen;

	public ShowLoadingTextRunnable(final loading loadingScreen) {
		this.loadingScreen = loadingScreen;
	}

	@Override
	public void run() {
		this.loadingScreen.showLoadingText();
	}
}
