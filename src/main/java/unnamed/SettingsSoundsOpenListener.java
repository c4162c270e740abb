/*
 * Click handler on the settings page that clears AppUtils.musicEnabled and opens the sound
 * settings page, leaving the settings page running beneath it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.talrivia.gameof4.SettingsActivity;

public class SettingsSoundsOpenListener implements View.OnClickListener
{

    final SettingsActivity    activity;
    
    public SettingsSoundsOpenListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View arg0 )
    {
        AppUtils.musicEnabled = false;
        // Launch the Sound settings page
        Intent i = new Intent( activity.getApplicationContext(), com.talrivia.gameof4.SettingsSoundsActivity.class ); 
        // Launched from the activity, not the application context the intent was built with, so no
        // new-task flag is needed.
        activity.startActivity( i );   
    }
    
}
