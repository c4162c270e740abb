/*
 * A settings dialog with checkboxes for sound and melody. onCreate lays out the window, text and
 * image the same way as the Facebook settings dialog. It then attaches
 * SettingsSoundsToggleListener and MelodyToggleListener and sets both boxes from GameSettings.
 * bindMusicService binds MusicService through the shared AppUtils.musicConnection and sets
 * AppUtils.adsShown; unbindMusicService checks that flag, and onStop calls it. The screen also
 * handles the active Facebook session: it forwards activity results, saves the session in the
 * bundle and attaches or detaches statusCallback with onStart and onStop.
 */
package com.talrivia.gameof4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.facebook.Session;

import unnamed.GameSettings;
import unnamed.CrashHandler;
import unnamed.SettingsSoundsToggleListener;
import unnamed.MelodyToggleListener;
import unnamed.AppUtils;

/**
 * Extends TimedActivity so that onTouch can zero the inherited idle counter.
 */
public class SettingsSoundsActivity extends TimedActivity implements OnTouchListener {
	private com.facebook.Session.StatusCallback statusCallback;

	private WindowManager.LayoutParams wlp;
	private GameSettings settings;


	/**
	 * Found in onCreate; updateCheckBoxes sets them from settings.
	 */
	private CheckBox soundCheckBox, melodyCheckBox;
	private TextView headingText, playSoundText, playMelodyText, actionText;
	private ImageView settingsImage;
	
	private LinearLayout.LayoutParams playSoundParams, playMelodyParams, headingParams, imageParams;
	private OnCheckedChangeListener soundListener, melodyListener;
	

	/**
	 * Static accessors for classes that are given this activity, such as the toggle listeners.
	 */
	public static CheckBox getSoundCheckBox(SettingsSoundsActivity ssa){
		return ssa.soundCheckBox;
	}
	
	public static GameSettings getSettings(SettingsSoundsActivity ssa){
		return ssa.settings;
	}
	
	public static void refreshCheckBoxes(SettingsSoundsActivity ssa){
		ssa.updateCheckBoxes();
	}
	
	/**
	 * setChecked calls a box's listener when its value changes. The listeners are attached before
	 * onCreate first calls this.
	 */
	private void updateCheckBoxes() {
		soundCheckBox.setChecked(settings.isSoundEnabled());
		melodyCheckBox.setChecked(settings.isMelodyEnabled());
	}

	// Sizes the dialog window and anchors it near the top centre of the screen.
	private void applyWindowLayout() {
		wlp = getWindow().getAttributes();
		wlp.height = (int)(AppUtils.displayHeight * 0.6);
		wlp.width = (int)(AppUtils.displayWidth * 0.85);
		wlp.gravity = Gravity.TOP | Gravity.CENTER;
		wlp.y = (int)(AppUtils.displayHeight * 0.18);
		 getWindow().setAttributes(wlp);
	}
	
	/**
	 * A session that is neither opened nor closed is opened for read. An open or closed session
	 * leads to openActiveSession with login UI allowed.
	 */
	public void FBLogin2(View v) {
		
		Session session = Session.getActiveSession();
		if (!session.isOpened() && !session.isClosed()) {
			session.openForRead(new Session.OpenRequest(this)
					.setCallback(statusCallback));
		} else {
			Session.openActiveSession(this, true, statusCallback);
		}
	}

	/**
	 * Closes the active session and clears its token, unless it is already closed.
	 */
	public void FBLogout2(View v) {
		Session session = Session.getActiveSession();
		if (!session.isClosed()) {
			session.closeAndClearTokenInformation();
		}
	}
	
	
	/**
	 * Unbinds only while AppUtils.adsShown is true. bindMusicService sets that flag, and
	 * unbindService throws for a connection that is not bound. Clearing the flag makes a second
	 * call do nothing.
	 */
	void unbindMusicService(){
		if (AppUtils.adsShown == true){
			unbindService(AppUtils.musicConnection);
			AppUtils.adsShown = false;
		}
	}
	
	/**
	 * BIND_AUTO_CREATE creates MusicService if it is not running. The flag is set so that
	 * unbindMusicService knows a bind happened.
	 */
	public void bindMusicService(){
		Intent bindIntent = new Intent(this, MusicService.class);
		bindService(bindIntent, AppUtils.musicConnection, Context.BIND_AUTO_CREATE); 
		AppUtils.adsShown = true;		
	}
	
	public void openFacebookSettings(View v){
	}
	
	/**
	 * Starts MusicService on its own, apart from any binding.
	 */
	public void startMusicService(){
		Intent intent = new Intent();
		intent.setClass(SettingsSoundsActivity.this, MusicService.class);
		startService(intent);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Session.getActiveSession().onActivityResult(this, requestCode,
				resultCode, data);
		
	}
	
	/**
	 * musicEnabled ends up true if music is muted and false otherwise.
	 */
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		if (AppUtils.musicMuted == true){
			AppUtils.musicEnabled = true;
		}
		else{
			AppUtils.musicEnabled = false;
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Installs a CrashHandler as the default handler for uncaught exceptions on every thread.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(App.getInstance()
				.getBaseContext(), App.loadingIntent, AppUtils.filesPath, null));
		AppUtils.activityStack.add(this);
		AppUtils.musicEnabled = true;
		
		
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settingssounds);
		// The method only exists from API 11. With false, a touch outside the dialog does not
		// close it.
		if (AppUtils.sdkAtLeast(11)) {
			setFinishOnTouchOutside(false);
		}	


		
		// Built before updateCheckBoxes reads it at the end of onCreate.
		settings = new GameSettings(getApplicationContext());

		// Must run before the wlp-based sizes below.
		applyWindowLayout();

		headingText = (TextView) this.findViewById(R.id.tvheading);
		settingsImage = (ImageView)this.findViewById(R.id.imgsettings);
		playSoundText = (TextView)this.findViewById(R.id.tvPlaySound);
		playMelodyText = (TextView)this.findViewById(R.id.tvPlayMelody);
		playSoundParams = (LayoutParams)playSoundText.getLayoutParams();
		
		// Text size is 3% of 80% of displayHeight, truncated at each step. For 1000 that gives 800,
		// then 24 px. The melody label uses the same size.
		int playSoundTextSize = (int)(AppUtils.displayHeight * 0.8);
		playSoundTextSize = (int)((double)playSoundTextSize * 0.03);
		playSoundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playSoundTextSize);
		playSoundText.setLayoutParams(playSoundParams);
		

		
		playMelodyParams = (LayoutParams)playMelodyText.getLayoutParams();
		int playMelodyTextSize = (int)(AppUtils.displayHeight * 0.8);
		playMelodyTextSize = (int)((double)playMelodyTextSize * 0.03);
		playMelodyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playMelodyTextSize);
		playMelodyText.setLayoutParams(playMelodyParams);
		
		actionText = (TextView)this.findViewById(R.id.tvActionText);
		// This screen does not use the action text, so it is hidden.
		actionText.setVisibility(View.GONE);

		
	    
		// 6% of the window height: 36 px for a 600 px window (displayHeight 1000), with 12 px
		// margins.
		headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(int) (((double)wlp.height) * 0.06));
		
		headingParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
		headingParams.gravity=Gravity.CENTER_HORIZONTAL;
		headingParams.topMargin = (int)((double)wlp.height * 0.02);
		headingParams.bottomMargin = (int)((double)wlp.height * 0.02);
		headingText.setLayoutParams(headingParams);
		
				// The settings image is 20% of the window height, 120 px for a 600 px window.
				imageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
				imageParams.height=(int)(((double)wlp.height) * 0.2);
				imageParams.gravity=Gravity.CENTER_HORIZONTAL;
				imageParams.bottomMargin = (int)((double)wlp.height * 0.02);
		
		settingsImage.setLayoutParams(imageParams);

		imageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
		imageParams.height=(int)(((double)wlp.height) * 0.2);

		
		soundCheckBox = (CheckBox) this.findViewById(R.id.cbxSound);
		melodyCheckBox = (CheckBox) this.findViewById(R.id.cbxMelody);

		// Listeners are attached before updateCheckBoxes, so loading the saved values can trigger
		// them.
		soundListener = new SettingsSoundsToggleListener(this);
		soundCheckBox.setOnCheckedChangeListener(soundListener);

		melodyListener = new MelodyToggleListener(this);
		melodyCheckBox.setOnCheckedChangeListener(melodyListener);
		updateCheckBoxes();

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AppUtils.pauseMusic();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		AppUtils.resumeMusic();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Session session = Session.getActiveSession();
		// Stores the session in the bundle for restoring after recreation.
		Session.saveSession(session, outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		Session.getActiveSession().addCallback(statusCallback);
	}

	@Override
	public void onStop() {
		// Detaches the session callback and releases the music service binding, if there is one.
		super.onStop();
		Session.getActiveSession().removeCallback(statusCallback);
		unbindMusicService();
	}

	/**
	 * A press zeroes the idle counter. Returning false lets the view still handle the touch.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Log.e("APP", "onTouch called!");
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			super.resetIdle();
		}
		return false;
	}
	

}
