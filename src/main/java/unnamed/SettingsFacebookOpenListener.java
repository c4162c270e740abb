/*
 * Click handler on the settings page that clears AppUtils.musicEnabled and opens the Facebook
 * settings page.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.talrivia.gameof4.SettingsActivity;

public class SettingsFacebookOpenListener implements View.OnClickListener
{

    final SettingsActivity    activity;
    
    public SettingsFacebookOpenListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        AppUtils.musicEnabled = false;
        
        Log.i( "FACEBOOK", "openFacebookSetings Clicked!" );
        
        
        // Launch the Facebook settings page
        Intent i = new Intent( activity.getApplicationContext(), com.talrivia.gameof4.SettingsFacebookActivity.class ); 
        // The settings activity is not finished, so it remains beneath the Facebook page and Back
        // returns to it.
        activity.startActivity( i );
        
    }
    
}
