/*
 * Facebook session status callback for FbConnectActivity: each state change is logged and then
 * handed to the activity's session refresh.
 */
package unnamed;

import android.util.Log;

import com.facebook.Session;
import com.facebook.SessionState;
import com.talrivia.gameof4.FbConnectActivity;

public class FbSessionStatusCallback implements Session.StatusCallback
{

    final FbConnectActivity activity;
    
    private FbSessionStatusCallback(FbConnectActivity activity)
    {
        this.activity = activity;
    }

    public FbSessionStatusCallback(FbConnectActivity activity, FbSessionStatusCallback ignored)
    {
        this( activity );
    }

    @Override
    public void call(Session session, SessionState state, Exception exception)
    {
        // Logs the session's current state next to the state passed in; a null session makes this
        // line throw before the refresh.
        Log.e("FBState", session.getState().toString() + " s: " + state.name() );
        FbConnectActivity.callRefreshSession( activity );
    }
    
}
