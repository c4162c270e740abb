/*
 * Handles the auto-share check box on the Facebook settings page: it sends an on or off analytics
 * event, then stores the box's state in the activity's settings.
 */
package unnamed;

import android.widget.CompoundButton;

import com.talrivia.gameof4.SettingsFacebookActivity;

public class SettingsFacebookAutoShareListener implements CompoundButton.OnCheckedChangeListener
{

    final SettingsFacebookActivity   activity;
    
    public SettingsFacebookAutoShareListener(SettingsFacebookActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Both steps read the check box through the activity instead of the isChecked argument, so
     * they record the box as it is at call time.
     */
    @Override
    public void onCheckedChanged( CompoundButton arg0, boolean arg1 )
    {
        // analytics
        if (SettingsFacebookActivity.getAutoShareBox( activity ).isChecked())
            Analytics.getInstance( activity ).send( AnalyticsEvent.createEvent("ui_action","button_press","settingsfb_autoshareon",null).build());
        else
            Analytics.getInstance( activity ).send( AnalyticsEvent.createEvent("ui_action","button_press","settingsfb_autoshareoff",null).build());

        SettingsFacebookActivity.getSettings(activity).setAutoShare( SettingsFacebookActivity.getAutoShareBox( activity ).isChecked() );
        
    }
    
}
