package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.talrivia.gameof4.R;
import com.talrivia.gameof4.test;

/**
 * Runs each time the game dialog appears; it submits only when there is a connection.
 */
public class GameDialogShowListener implements DialogInterface.OnShowListener
{
	final test game;
	public GameDialogShowListener(test game)
	{
		this.game = game;
	}

	@Override
	public void onShow(DialogInterface dialog)
	{
		// check internet connection and proceed
		if (!test.getNetworkChecker(game).isConnected())
		{
			test.accessShowToast(game, "No Internet Connection!");
		}
		else
		{
			Log.e("FB", "LoggedIntoFB: " + AppUtils.facebookLoggedIn);
			// Needs both the login object and AppUtils.facebookLoggedIn plus a positive score;
			// otherwise the dialog buttons stay visible.
			if (test.getSettings(game).isAutoShareEnabled() && AppUtils.facebookLoggedIn 
					&& game.totalPoints > 0) //Logged submit to FB
			{
				// hide buttons in dialog
				game.shareButton.setVisibility(View.INVISIBLE);
				// show dialog for loading
				test.setProgressDialog(game, ProgressDialog.show(game, "",game.getResources().getString(R.string.progress_dialog_text), true));
				// start the process to submit data to server
				test.accessPostToFacebook(game, true);
			}
		}
	}
}
