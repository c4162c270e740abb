package com.talrivia.gameof4;

import android.app.Activity;
import android.view.Menu;

import unnamed.AppExit;

/**
 * Custom Activity to handle common App functions.
 * Activities needing this will be inheriting from this class instead of Activity!
 * */
public abstract class CustomActivity extends Activity {
	/**
	 * Overriding Activity's finish() method to disable countdown before exit.
	 * */
	@Override
	public void finish() {
		// Cleared before super.finish(), so the onStop that follows a deliberate finish sees the
		// countdown disabled.
		AppExit.countdownEnabled = false;
		super.finish();
	}

	/**
	 * Callback to disable Menu
	 * 
	 * @param menu
	 *            Menu to be created.
	 * */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The App doesn't need a menu.
		return true;
	}

	/**
	 * Callback to disable search.
	 * */
	@Override
	public boolean onSearchRequested() {
		// The app doesn't need search.
		return false;
	}
	
	/**
	 * Override onStart method of Activity to handle AppExit control.
	 * */
	@Override
	public void onStart(){
		super.onStart();
		// Runs after super.onStart(), so AppExit is told once the activity is actually started.
		AppExit.armQuit();
	}
	
	/**
	 * Override onStop method of Activity to handle AppExit control.
	 * */
	@Override
	public void onStop(){
		super.onStop();
		// Every stop requests a quit. The matching onStart call is the counterpart when another
		// activity starts.
		AppExit.requestQuit(true);
	}
}
