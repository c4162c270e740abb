/*
 * Drives the Back button on how-to page 2. The button is disabled while its animation plays. When
 * the animation ends, AppUtils.musicEnabled is cleared, page 1 starts and page 2 finishes.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.talrivia.gameof4.HowToPage1Activity;
import com.talrivia.gameof4.HowToPage2Activity;

public class HowToPage2BackListener implements Animation.AnimationListener
{

    final HowToPage2Activity    activity;
    private final View    view;
    
    public HowToPage2BackListener(HowToPage2Activity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Runs only once the animation is over. Page 1 is started as a new activity and page 2
     * finishes, so the back stack keeps just one how-to page.
     */
    @Override
    public void onAnimationEnd( Animation animation )
    {
        view.setEnabled( true );
        
        AppUtils.musicEnabled = false;
        
        Log.i( "NAVIGATION", "Back page clicked!" );
        
        
        // Go to the previous How To page
        Intent i;
        i = new Intent( activity, HowToPage1Activity.class );
        activity.startActivity( i );
        activity.finish();
    }

    @Override
    public void onAnimationRepeat( Animation arg0 )
    {
        
    }

    /**
     * The view stays disabled until onAnimationEnd enables it again, so it ignores taps meanwhile.
     */
    @Override
    public void onAnimationStart( Animation arg0 )
    {
        view.setEnabled( false );
        
    }
}
