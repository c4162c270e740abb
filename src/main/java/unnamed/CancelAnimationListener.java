/*
 * Disables the view when the cancel animation starts, then clears the pending-connect setting
 * through the activity's settings and finishes the activity.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.talrivia.gameof4.FbConnectActivity;

/**
 * Closes the connect pop-up for good once the cancel button's animation ends.
 */
public class CancelAnimationListener implements Animation.AnimationListener {
	final FbConnectActivity activity;
	private final View view;

	public CancelAnimationListener(FbConnectActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Cleared before finish because isFbConnectPending defaults to true, so only this write
		// marks the pop-up as dismissed.
		FbConnectActivity.getSettings(activity).setFbConnectPending(false);
		activity.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Never re-enabled, since the activity finishes at the end of the animation.
		view.setEnabled(false);
	}
}
