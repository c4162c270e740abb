/*
 * Status callback tied to one main screen that passes each Facebook session status change on to
 * main.refreshSession.
 */
package unnamed;

import com.facebook.Session;
import com.facebook.SessionState;
import com.talrivia.gameof4.main;

public class MainFacebookSessionCallback implements Session.StatusCallback {
	final main mainScreen;

	private MainFacebookSessionCallback(main mainScreen) {
		this.mainScreen = mainScreen;
	}

	/**
	 * The second argument is ignored; this constructor only delegates to the private one.
	 */
	public MainFacebookSessionCallback(main mainScreen, MainFacebookSessionCallback ignored) {
		this(mainScreen);
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		// Every status change, including errors, just refreshes main's session state.
		main.refreshSession(this.mainScreen);
	}
}
