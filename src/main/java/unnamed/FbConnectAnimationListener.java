package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.talrivia.gameof4.FbConnectActivity;

/**
 * Starts the login step once the button's animation ends. The view is disabled while the animation
 * runs and enabled again before the login step, so it works again after the no-connection message.
 */
public class FbConnectAnimationListener implements Animation.AnimationListener
{

    final FbConnectActivity activity;
    private final View       view;

    public FbConnectAnimationListener(FbConnectActivity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        view.setEnabled( true );
        FbConnectActivity.callOnLoginClicked( activity );
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        view.setEnabled( false );
        
    }
    
}
