/*
 * Runs the loading screen's storage setup on a background thread once cards have been preloaded,
 * then marks the screen ready to exit.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.talrivia.gameof4.loading;

public class AssetCopyTask extends AsyncTask<String, Void, String> {
	final loading loadingScreen;

	AssetCopyTask(final loading loadingScreen) {
		this.loadingScreen = loadingScreen;
	}

	@Override
	protected String doInBackground(final String... params) {
		String result = "Executed";
		// Setup runs only when AppUtils.cardsLoaded is true; otherwise the task goes straight to
		// onPostExecute.
		if (AppUtils.cardsLoaded) {
			Log.i("COPY", "Start");
			loading.initStorage(this.loadingScreen);
			Log.i("COPY", "End");
			Log.i("MEMORY", "AFTER COMPLETE LOADING");
			AppUtils.logMemoryStats();
		}
		return result;
	}

	@Override
	protected void onProgressUpdate(final Void... values) {
	}

	@Override
	protected void onPostExecute(final String result) {
		// Set on the UI thread whether or not the setup ran.
		this.loadingScreen.readyToExit = true;
	}
}
