package unnamed;

import com.facebook.Session;
import com.facebook.SessionState;
import com.talrivia.gameof4.test;

/**
 * Keeps the game's session flag in step with the Facebook session.
 */
public class SessionCallback implements Session.StatusCallback {
	final test game;

	private SessionCallback(test game) {
		this.game = game;
	}

	public SessionCallback(test game, SessionCallback ignored) {
		this(game);
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		test.setSessionReady(game, session.isOpened());
	}
}
