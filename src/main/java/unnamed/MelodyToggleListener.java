/*
 * Handles the melody check box on the sound settings page. The choice is saved to the activity's
 * settings and an on or off analytics event is sent. The AppUtils music flags and the music
 * service are then brought in line, and the check boxes are redrawn last.
 */
package unnamed;

import android.widget.CompoundButton;

import com.talrivia.gameof4.SettingsSoundsActivity;

public class MelodyToggleListener implements CompoundButton.OnCheckedChangeListener
{

    final SettingsSoundsActivity  activity;
    
    public MelodyToggleListener(SettingsSoundsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged( CompoundButton arg0, boolean isChecked )
  {
            // Saved first, so the setting changes even if the music service calls below fail.
            SettingsSoundsActivity.getSettings( activity ).setMelodyEnabled( isChecked );
            
            if (!isChecked) { //turned off melody
                
                // analytics
                Analytics.getInstance( activity ).send( AnalyticsEvent.createEvent("ui_action","button_press","settingssound_melodyoff",null).build());
                
                // The pause runs only when musicPlaying is true. musicWasPlaying stays set, so
                // turning the melody back on takes the resume path.
                if (AppUtils.musicPlaying) 
                {
                    AppUtils.musicService.pauseMusic();
                    AppUtils.musicPlaying = false;
                    AppUtils.musicMuted = true;
                }
            } 
            else if (isChecked) { //turned on melody
                
                // analytics
                Analytics.getInstance( activity ).send( AnalyticsEvent.createEvent("ui_action","button_press","settingssound_melodyon",null).build());
                
                // Music was started before and is not playing now, so the existing player is
                // resumed instead of started again.
                if (!AppUtils.musicPlaying && AppUtils.musicWasPlaying) { //then music should be paused -> we resume
                    AppUtils.musicService.resumeMusic();
                    AppUtils.musicPlaying = true;
                    AppUtils.musicMuted = false;
                }
                else { //music is not playing
                    // Also reached when musicPlaying is already true. It binds and starts the
                    // service and sets both flags, so a later off and on resumes.
                    activity.bindMusicService();
                    activity.startMusicService();
                    AppUtils.musicPlaying = true;
                    AppUtils.musicWasPlaying = true;
                }
            }
            
            SettingsSoundsActivity.refreshCheckBoxes( activity );

    }
    
}
