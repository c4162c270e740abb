/*
 * Handles the continue button: each click loads the click animation, attaches a
 * ContinueAnimationListener and starts it, so the actual resume happens when the animation ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talrivia.gameof4.R;
import com.talrivia.gameof4.test;

public class ContinueClickListener implements View.OnClickListener
{
	final test game;
	
	public ContinueClickListener(test game)
	{
		this.game = game;
	}
	
	/**
	 * Dismisses a pause dialog that is still set when the collector reclaims this listener; when
	 * that happens is up to the collector.
	 */
	@Override
	protected void finalize() throws Throwable 
	{
		if (game.pauseDialog != null)
		game.pauseDialog.dismiss();
		super.finalize();
	}

	@Override
	public void onClick(View view) 
	{
		Animation clickAnim = AnimationUtils.loadAnimation(game, R.anim.clickanim);
		clickAnim.setFillAfter(false);
		view.setAnimation(clickAnim);
		clickAnim.setAnimationListener(new ContinueAnimationListener(this, view));
		view.startAnimation(clickAnim);
	}	
}
