/*
 * Disables the view during its animation; at the end it re-enables the view, clears the shared
 * music flag, logs the click, starts how-to page 1 and finishes the connect activity.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.talrivia.gameof4.FbConnectActivity;
import com.talrivia.gameof4.HowToPage1Activity;

/**
 * Moves from the connect pop-up to how-to page 1 when the button's animation ends.
 */
public class NextPageListener implements Animation.AnimationListener {
	final FbConnectActivity activity;
	private final View view;

	public NextPageListener(FbConnectActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setEnabled(true);
		AppUtils.musicEnabled = false;
		Log.i("NAVIGATION", "Next page clicked!");
		activity.startActivity(new Intent(activity, HowToPage1Activity.class));
		// Finishing after startActivity takes the pop-up off the back stack, so Back from page 1
		// does not return to it.
		activity.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		view.setEnabled(false);
	}
}
