/*
 * Drives the Play button on the last how-to page, 6. The button is disabled when its animation
 * starts. When the animation ends, AppUtils.musicEnabled is cleared, the test activity starts and
 * page 6 finishes.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.talrivia.gameof4.HowToPage6Activity;
import com.talrivia.gameof4.test;

public class HowToPage6PlayListener implements Animation.AnimationListener
{

    final HowToPage6Activity    activity;
    private final View    view;
    
    public HowToPage6PlayListener(HowToPage6Activity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Unlike the page-to-page listeners, this one never re-enables the view; page 6 finishes right
     * after starting the test activity.
     */
    @Override
    public void onAnimationEnd( Animation animation )
    {
        AppUtils.musicEnabled = false;
        
        Log.i( "NAVIGATION", "Play NOW!!!!!!!!!!!!!!" );
        
        
        Intent i;
        i = new Intent( activity, test.class );
        activity.startActivity( i );
        activity.finish();
    }

    @Override
    public void onAnimationRepeat( Animation arg0 )
    {
        
    }

    /**
     * Disabling the view here makes it ignore taps from the start of the animation onward.
     */
    @Override
    public void onAnimationStart( Animation arg0 )
    {
        view.setEnabled( false );
        
    }
}
