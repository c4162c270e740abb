package unnamed;

import android.view.View;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.talrivia.gameof4.FbConnectActivity;
import com.talrivia.gameof4.test;

/**
 * Answer to the "me" request. In the game a returned user goes on to share the score; in the
 * connect pop-up it means the user is connected, and the pop-up closes.
 */
public class MeRequestCallback implements Request.GraphUserCallback {
	final test game;
	private final boolean hasPoints;
	final FbConnectActivity activity;

	public MeRequestCallback(test game, boolean hasPoints) {
		this.game = game;
		this.hasPoints = hasPoints;
		this.activity = null;
	}

	public MeRequestCallback(FbConnectActivity activity) {
		this.game = null;
		this.hasPoints = false;
		this.activity = activity;
	}

	@Override
	public void onCompleted(GraphUser user, Response response) {
		if (user == null) {
			return;
		}
		if (game != null) {
			game.shareScore(hasPoints);
			return;
		}
		FbConnectActivity.getFbConnectIcon(activity).setVisibility(View.GONE);
		AppUtils.facebookLoggedIn = true;
		FbConnectActivity.getSettings(activity).setFbConnectPending(false);
		// Said only after a tap on Connect, not when a cached session opened by itself.
		if (FbConnectActivity.isLoginInProgress(activity)) {
			FbConnectActivity.callShowToast(activity, "Connected to Facebook!");
			FbConnectActivity.setLoginInProgress(activity, false);
		}
		activity.finish();
	}
}
