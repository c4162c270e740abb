/*
 * Runnable that starts the loading screen's fade-in by calling startFadeIn when run.
 */
package unnamed;

import com.talrivia.gameof4.loading;

public class StartFadeInRunnable implements Runnable {
	final loading loadingScreen;

	public StartFadeInRunnable(final loading loadingScreen) {
		this.loadingScreen = loadingScreen;
	}

	@Override
	public void run() {
		this.loadingScreen.startFadeIn();
	}
}
