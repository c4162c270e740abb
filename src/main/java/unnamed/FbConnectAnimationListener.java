package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.talrivia.gameof4.FbConnectActivity;

/**
 * Starts the login step once the button's animation ends. The view is disabled when the animation
 * starts and is not re-enabled here.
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
