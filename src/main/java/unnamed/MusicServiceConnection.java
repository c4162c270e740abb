/*
 * Stores the music service taken from the binder in AppUtils.musicService on connect, and clears
 * it on disconnect.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talrivia.gameof4.loading;

public class MusicServiceConnection implements ServiceConnection {
	final loading loadingScreen;

	public MusicServiceConnection(final loading loadingScreen1) {
		loadingScreen = loadingScreen1;
	}

	public void onServiceConnected(ComponentName name, IBinder service) {
		// The binder must be a MusicBinder, or the cast throws ClassCastException.
		AppUtils.musicService = ((MusicBinder) service)
				.getService();
	}

	public void onServiceDisconnected(ComponentName name) {
		// After this, resumeMusic and pauseMusic hit a null service, and the exception is caught
		// and logged.
		AppUtils.musicService = null;
	}
}
