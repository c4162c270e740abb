package unnamed;

import android.util.Log;
import android.view.View;

import com.facebook.Request;
import com.facebook.Response;
import com.talrivia.gameof4.test;

/**
 * Reply to posting the point object, the first entry of the share batch. A failure ends the share
 * and brings the share button back.
 */
public class PointRequestCallback implements Request.Callback {
	final test game;
	private final int points;
	private final int matches;
	private final boolean hasPoints;

	public PointRequestCallback(test game, int points, int matches, boolean hasPoints) {
		this.game = game;
		this.points = points;
		this.matches = matches;
		this.hasPoints = hasPoints;
	}

	@Override
	public void onCompleted(Response response) {
		if (response.getError() != null) {
			Log.e("FB", "Point not posted: " + response.getError());
			test.accessDismissProgress(game);
			game.shareButton.setVisibility(View.VISIBLE);
		} else {
			Log.i("FB", "Point posted: " + points + " points in " + matches + " matches, auto share: " + hasPoints);
		}
	}
}
