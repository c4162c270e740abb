package unnamed;

import com.talrivia.gameof4.test;

/**
 * Runs the board check that checkAllLoaded scheduled.
 */
public class PollRunnable implements Runnable {
	final test game;

	public PollRunnable(test game) {
		this.game = game;
	}

	@Override
	public void run() {
		game.checkAllLoaded();
	}
}
