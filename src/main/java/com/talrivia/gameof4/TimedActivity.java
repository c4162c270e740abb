/*
 * A base activity that closes the whole app after a period of idling. startIdleTimer schedules a
 * TimedTask, built with this activity, on a Timer that runs at once and then every 1000 ms. tick
 * gives outside callers access to tickIdle, and resetIdle zeroes the count. When the count reaches
 * 1200, exitApp stops the music service, kills the activities and terminates. onDestroy cancels
 * the timer.
 */
package com.talrivia.gameof4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Timer;

import unnamed.TimedTask;
import unnamed.AppExit;
import unnamed.AppUtils;

public class TimedActivity extends Activity {
	private Timer idleTimer;
	private int idleSeconds;
	private boolean timerStarted = false;
	
	private void tickIdle(){
		idleSeconds++;
		// the timer ticks once a second, so this is 20 minutes of idling
		if (idleSeconds == 1200){
				Log.e("APP", "Idle Timeout!");
				exitApp();
		}
		else{
			Log.e("APP", "Idle seconds: "+idleSeconds);
		}
	}
	
	public static void tick(TimedActivity activity){
		activity.tickIdle();
	}
	
	private void stopMusicService(){
		Intent stopMusicService = new Intent(this, MusicService.class);
		stopService(stopMusicService);
	}
	
	public void resetIdle(){
		idleSeconds = 0;
	}
	
	public void startIdleTimer(){
		// Only the first call schedules the timer; later calls neither restart it nor zero the
		// count.
		if (timerStarted == false){
			timerStarted = true;
			idleSeconds = 0;
			idleTimer = new Timer();
			idleTimer.schedule(new TimedTask(this), 0,1000);
		}

	}
	
	void exitApp() {
			// music off
			try {
				Log.e("APP", "App is being KILLED!!!!!");
				if (AppUtils.musicPlaying) {
						Log.i("MUSIC", "Music Stopped!");
						AppUtils.musicService.stopMusic();

					Log.i("MUSIC", "Force Stop");

					stopMusicService();
				}
				else{
					Log.i("MUSIC", "Music Not on!");
					Log.i("MUSIC", "Force Stop");
					
					stopMusicService();
				}
			} catch (Exception e) {
				Log.e("MUSIC", e.toString());
			}

			Log.i("MEMORY", " CLOSE REQUESTED!");
			
			AppUtils.logMemoryStats();
			AppUtils.killActivities();
			
			AppExit.terminate(true);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}


    @Override
    protected void onDestroy()
    {
    	// The timer is null when startIdleTimer was never called.
    	if (idleTimer != null){
    		idleTimer.cancel();
    	}
        super.onDestroy();
    }
	
}
