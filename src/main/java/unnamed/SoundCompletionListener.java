package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import com.talrivia.gameof4.test;

/**
 * A finished chime keeps its player, for the next chime to replace.
 */
public class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
	final test game;

	public SoundCompletionListener(test game) {
		this.game = game;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		Log.i("SOUND", "Chime done");
	}
}
