/*
 * Handles the result of a Facebook user request. When a user is returned, it hides the Facebook
 * text and connect image and sets AppUtils.facebookLoggedIn; a null user changes nothing.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.talrivia.gameof4.main;

public class MainFacebookUserCallback implements Request.GraphUserCallback {
	final main mainScreen;

	public MainFacebookUserCallback(main mainScreen) {
		this.mainScreen = mainScreen;
	}

	@Override
	public void onCompleted(GraphUser user, Response response) {
		if (user != null) {
			main.getFbUserText(this.mainScreen).setVisibility(View.GONE);
			Log.i("FB", "Facebook: " + user.getName());
			main.getFbConnectImage(this.mainScreen).setVisibility(View.GONE);
			AppUtils.facebookLoggedIn = true;
			// The flag is set by FacebookLoginListener. Clearing it after the message means later
			// callbacks do not show it again.
			if (main.isFbConnected(this.mainScreen)) {
				main.showMessage(this.mainScreen, "Connected to Facebook!");
				main.setFbConnected(this.mainScreen, false);
			}
		}
	}
}
