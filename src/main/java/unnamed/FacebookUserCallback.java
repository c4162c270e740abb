/*
 * Handles the result of a Facebook user request. When a user comes back, it hides the login image,
 * shows the logout image and the settings table, and sets AppUtils.facebookLoggedIn.
 */
package unnamed;

import android.view.View;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.talrivia.gameof4.SettingsFacebookActivity;

public class FacebookUserCallback implements Request.GraphUserCallback
{

    final SettingsFacebookActivity    activity;
    
    public FacebookUserCallback(SettingsFacebookActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCompleted( GraphUser user, Response response )
    {
        // A null user leaves the views and AppUtils.facebookLoggedIn as they were; nothing here
        // sets the flag back to false.
        if (user != null)
        {
            SettingsFacebookActivity.getLoginImage( activity ).setVisibility(View.GONE);
            SettingsFacebookActivity.getLogoutImage( activity).setVisibility(View.VISIBLE);
            
            SettingsFacebookActivity.getSettingsTable( activity).setVisibility(View.VISIBLE);
            
            AppUtils.facebookLoggedIn = true;
            
            
        }
        
    }
    
}
