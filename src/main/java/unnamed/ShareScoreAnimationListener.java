/*
 * Holds the tapped view disabled while its animation plays, then re-enables it and, reaching the
 * game through the parent click listener, shows a toast when offline or, when connected, a
 * progress dialog followed by the Facebook post.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;
import android.view.animation.Animation;

import com.talrivia.gameof4.R;
import com.talrivia.gameof4.test;

class ShareScoreAnimationListener implements Animation.AnimationListener
{
	final NewGameClickListener parent;
	private final View view;
	
	ShareScoreAnimationListener(NewGameClickListener parent, View view)
	{
		this.parent = parent;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// Enabled again before the connection check, so an offline tap can be retried.
		view.setEnabled(true);
		// check internet connection and proceed
		if (!test.getNetworkChecker(parent.game).isConnected())
		{
			test.accessShowToast(parent.game, "No Internet Connection!");
		}
		else
		{
			// show dialog
			test.setProgressDialog(parent.game,  ProgressDialog.show(parent.game, "",parent.game.getResources().getString(R.string.progress_dialog_text), true));
			// The dialog is stored on the game first, so the share callbacks' dismissProgress
			// closes it.
			test.accessPostToFacebook(parent.game, false);
		}
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationStart(Animation animation) {
		// Disabled for the animation so a second tap starts no second share.
		view.setEnabled(false);
	}
}
