/*
 * Handles the close button on the game-end screen. The press is logged at click time, before the
 * animation. Navigation happens only in GameEndAnimationListener once the click animation ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talrivia.gameof4.R;
import com.talrivia.gameof4.test;

public class GameEndCloseListener implements View.OnClickListener
{
	final test game;
	
	public GameEndCloseListener(test game)
	{
		this.game = game;
	}
	
	/**
	 * Left empty, so this listener never dismisses the dialog itself; GameEndAnimationListener
	 * does that.
	 */
	@Override
	protected void finalize() 
	{
	}

	@Override
	public void onClick(View v) 
	{
		Analytics.getInstance(game).send(AnalyticsEvent.createEvent("ui_action", "button_press", "test_gameendedclose", null).build());
		// animation as needed
		Animation clickAnim = AnimationUtils.loadAnimation(game, R.anim.clickanim);
		clickAnim.setFillAfter(false);
		v.setAnimation(clickAnim);
		clickAnim.setAnimationListener(new GameEndAnimationListener(this, v));
		v.startAnimation(clickAnim);
	}

}
