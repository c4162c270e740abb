package unnamed;

import com.facebook.Session;
import com.facebook.SessionState;
import com.talrivia.gameof4.main;

public class FacebookSessionCallback2 implements Session.StatusCallback {
	final main mainScreen;

	private FacebookSessionCallback2(main mainScreen1) {
		this.mainScreen = mainScreen1;
	}

	public FacebookSessionCallback2(main mainScreen1, FacebookSessionCallback2 ignored) {
		this(mainScreen1);
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		// Every status change, including errors, just refreshes main's session state.
		main.refreshSession(this.mainScreen);
	}
}
