package unnamed;

import android.view.View;

import com.facebook.Request;
import com.facebook.Response;
import com.talrivia.gameof4.test;

/**
 * Reply to posting the score, the last entry of the share batch: the share is done and the user
 * told, or the share button comes back.
 */
public class ScoreRequestCallback implements Request.Callback {
	final test game;
	private final boolean hasPoints;
	private final int points;

	public ScoreRequestCallback(test game, boolean hasPoints, int points) {
		this.game = game;
		this.hasPoints = hasPoints;
		this.points = points;
	}

	@Override
	public void onCompleted(Response response) {
		test.accessDismissProgress(game);
		if (response.getError() != null) {
			game.shareButton.setVisibility(View.VISIBLE);
			test.accessShowToast(game, "Unable to share on Facebook. Please try again.");
			return;
		}
		game.shareDone = true;
		game.shareButton.setVisibility(View.INVISIBLE);
		test.accessShowToast(game, (hasPoints ? "Auto-shared " : "Shared ") + AppUtils.formatNumber(points) + " points on Facebook!");
	}
}
