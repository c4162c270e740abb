/*
 * Resumes a paused game once the continue button's click animation ends. The button stays disabled
 * while the animation plays. At the end the interrupted flag is cleared, the press is logged,
 * posting is allowed again, one timer tick runs and the pause dialog closes.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

class ContinueAnimationListener implements Animation.AnimationListener
{
	final ContinueClickListener parent;
	private final View view;
	
	ContinueAnimationListener(ContinueClickListener parent, View view)
	{
		this.parent = parent;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) 
	{
		view.setEnabled(true);
		AppUtils.gameInterrupted = false;
		Analytics.getInstance(parent.game).send(AnalyticsEvent.createEvent("ui_action", "button_press", "test_continuegame", null).build());
		// Both flags are set before the tick runs, so a tick that reads them sees the game as
		// running.
		parent.game.canPost = true;
		parent.game.timerRunnable.run();
		parent.game.pauseDialog.dismiss();
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationStart(Animation animation) {
		view.setEnabled(false);
	}
}
