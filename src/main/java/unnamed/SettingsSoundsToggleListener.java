/*
 * Handles the sound check box on the sound settings page: it sends an on or off analytics event,
 * saves the box's state to the settings and redraws the check boxes.
 */
package unnamed;

import android.widget.CompoundButton;

import com.talrivia.gameof4.SettingsSoundsActivity;

public class SettingsSoundsToggleListener implements CompoundButton.OnCheckedChangeListener
{

    final SettingsSoundsActivity  activity;
    
    public SettingsSoundsToggleListener(SettingsSoundsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged( CompoundButton arg0, boolean arg1 )
    {
     // analytics
        if (SettingsSoundsActivity.getSoundCheckBox( activity ).isChecked())
            Analytics.getInstance( activity ).send( AnalyticsEvent.createEvent("ui_action","button_press","settingssound_soundon",null).build());
        else
            Analytics.getInstance( activity ).send( AnalyticsEvent.createEvent("ui_action","button_press","settingssound_soundoff",null).build());
        
        // The stored value is read from the check box itself, not from the callback's argument;
        // the redraw comes after the save so the boxes show the new setting.
        SettingsSoundsActivity.getSettings( activity ).setSoundEnabled( SettingsSoundsActivity.getSoundCheckBox( activity ).isChecked() );
        SettingsSoundsActivity.refreshCheckBoxes( activity );
    }
    
}
