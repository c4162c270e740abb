/*
 * Drives the Back button on how-to page 35, which sits between pages 3 and 4. The button is
 * disabled while its animation plays. When the animation ends, AppUtils.musicEnabled is cleared,
 * page 3 starts and page 35 finishes.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.talrivia.gameof4.HowToPage35Activity;
import com.talrivia.gameof4.HowToPage3Activity;

public class HowToPage35BackListener implements Animation.AnimationListener
{

    final HowToPage35Activity    activity;
    private final View    view;
    
    public HowToPage35BackListener(HowToPage35Activity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Runs only once the animation is over. Page 3 is started as a new activity and page 35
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
        i = new Intent( activity, HowToPage3Activity.class );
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
