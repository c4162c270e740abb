/*
 * Handles a button whose click only loads, wires and starts the click animation on the pressed
 * view; all further work waits for ShareScoreAnimationListener.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talrivia.gameof4.R;
import com.talrivia.gameof4.test;

/**
 * Plays the click animation; the score itself is shared in
 * ShareScoreAnimationListener.onAnimationEnd.
 */
public class NewGameClickListener implements View.OnClickListener
{
	final test game;
	
	public NewGameClickListener(test game)
	{
		this.game = game;
	}
	
	@Override
	public void onClick(View view) 
	{		
		Animation clickAnim = AnimationUtils.loadAnimation(game, R.anim.clickanim);
		clickAnim.setFillAfter(false);
		view.setAnimation(clickAnim);
		// The listener is registered before startAnimation, so it also receives the start
		// callback.
		clickAnim.setAnimationListener(new ShareScoreAnimationListener(this, view));
		view.startAnimation(clickAnim);
	}	
}
