/*
 * Disables the button when its animation starts. When the animation ends, it flags the main screen
 * as connecting and opens a Facebook session for reading, with the main screen's status callback.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.facebook.Session;
import com.talrivia.gameof4.main;

public class FacebookLoginListener implements Animation.AnimationListener {
	final main mainScreen;
	private final View button;

	public FacebookLoginListener(main mainScreen, final View button) {
		this.mainScreen = mainScreen;
		this.button = button;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		main.setFbConnected(mainScreen, true);
		Session session = Session.getActiveSession();
		// A session that is neither opened nor closed is opened for reading in place. Otherwise
		// openActiveSession creates a new active session and allows the login UI.
		if (!session.isOpened() && !session.isClosed()) {
			session.openForRead(new Session.OpenRequest(this.mainScreen)
					.setCallback(main.getStatusCallback(this.mainScreen)));
		} else {
			Session.openActiveSession(this.mainScreen, true,
					main.getStatusCallback(this.mainScreen));
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		this.button.setEnabled(false);
	}
}
