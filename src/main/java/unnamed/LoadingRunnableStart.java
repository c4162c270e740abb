/*
 * Runnable that starts card fetching on the loading screen by calling loading.fetchCards.
 */
package unnamed;

import com.talrivia.gameof4.loading;

public class LoadingRunnableStart implements Runnable {
	final loading loadingScreen;

	public LoadingRunnableStart(final loading loadingScreen) {
		this.loadingScreen = loadingScreen;
	}

	@Override
	public void run() {
		loading.fetchCards(loadingScreen);
	}
}
