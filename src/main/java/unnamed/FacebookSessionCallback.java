/*
 * Facebook session status callback that asks SettingsFacebookActivity to redraw its session view
 * on every state change.
 */
package unnamed;

import com.facebook.Session;
import com.facebook.SessionState;
import com.talrivia.gameof4.SettingsFacebookActivity;

public class FacebookSessionCallback implements Session.StatusCallback
{

    final SettingsFacebookActivity    activity;
    
    private FacebookSessionCallback(SettingsFacebookActivity activity)
    {
        this.activity = activity;
    }

    public FacebookSessionCallback(SettingsFacebookActivity activity, FacebookSessionCallback ignored)
    {
        this( activity );
    }

    /**
     * Session, state and exception are not examined, so the refresh runs the same on success and
     * on error.
     */
    @Override
    public void call( Session session, SessionState state,
            Exception exception )
    {
        SettingsFacebookActivity.refreshSessionView( activity );
    }
    
}
