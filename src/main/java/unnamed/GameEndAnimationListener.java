/*
 * Leaves the game once the close button's click animation ends. The pause dialog is dismissed and
 * cleared, and the main menu activity is started with REORDER_TO_FRONT, which brings a running
 * instance forward instead of stacking a new one. The game activity then finishes.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.talrivia.gameof4.main;

class GameEndAnimationListener implements Animation.AnimationListener
{
	final GameEndCloseListener parent;
	private final View view;
	
	GameEndAnimationListener(GameEndCloseListener parent, View view)
	{
		this.parent = parent;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) 
	{
		view.setEnabled(true);
		Log.i("TAG", "About to dismiss dialog");
		parent.game.pauseDialog.dismiss();
		Log.i("TAG", "Dialog dimissed!");
		// With the field cleared, the null check in ContinueClickListener.finalize skips the
		// dialog that was already dismissed here.
		parent.game.pauseDialog = null;
		// go back to main menu
		Intent intent = new Intent();
		intent.setClass(parent.game, main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		parent.game.startActivity(intent);
		parent.game.finish();
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationStart(Animation animation) {
		view.setEnabled(false);
	}
}
