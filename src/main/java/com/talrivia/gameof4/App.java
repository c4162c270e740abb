/*
 * Publishes process-wide statics when the process starts: the Application itself, an Intent for
 * the loading screen, the external files path and an analytics tracker. Callers read them through
 * getInstance and getTracker, so these are null until onCreate has run. initAnalytics also sets
 * the dispatch interval, turns opt-out off, applies the INFO log level and registers a listener
 * for preference changes.
 */
package com.talrivia.gameof4;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;

import unnamed.AnalyticsClient;
import unnamed.AnalyticsDispatcher;
import unnamed.LogLevel;
import unnamed.PreferenceChangeListener;
import unnamed.Tracker;

public class App extends Application {
	static private App instance;
	static public App getInstance() {
		return instance;
	}
	
	static public Intent loadingIntent;
	
	static public String externalFilesPath;

	/**
	 * Rows of the scores list, read by scoresListview.
	 */
	public ArrayList<Score> scores = new ArrayList<Score>();

	public static class Score {
		public String name;
		public String time;
		public int moves;
	}
	
	private static Tracker tracker;
	private static final LogLevel logLevel = LogLevel.INFO;

	@Override
	public void onCreate(){
		super.onCreate();
		Log.e("App","on Create called");
		instance = this;
		loadingIntent = new Intent(this, loading.class);
		// The path ends in "/", so callers can append file names directly.
		externalFilesPath = getExternalFilesDir(null).toString() + "/";
		
		initAnalytics();
		
		Log.e("App","on Create completed");
	}
	
	private static AnalyticsClient analyticsInstance;
	private static PreferenceChangeListener preferenceListener;
	
	static public Tracker getTracker(){
		return tracker;
	}

	private void initAnalytics(){
		// The tracker and the preference listener are both created here, so getTracker returns
		// null before this runs.
		analyticsInstance = AnalyticsClient.getInstance(this);

		tracker = analyticsInstance.newTracker("UA-00000000-0");
		
		AnalyticsDispatcher.getInstance().setDispatchInterval(30);
		
		analyticsInstance.setOptOut(false);
		analyticsInstance.getLogger().setLogLevel(logLevel);
		
		// The listener gets this Application as its context. SharedPreferences holds listeners
		// only weakly, so App keeps it for the life of the process.
		preferenceListener = new PreferenceChangeListener(this);
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(preferenceListener);
	}
}
