package unnamed;

import android.media.MediaPlayer;

import com.talrivia.gameof4.test;

/**
 * Starts the chime once its player is prepared.
 */
public class SoundPreparedListener implements MediaPlayer.OnPreparedListener {
	final test game;

	public SoundPreparedListener(test game) {
		this.game = game;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		player.start();
	}
}
