/*
 * A settings dialog where the player logs in to or out of Facebook and turns auto-share on or off.
 * onCreate sizes the window with applyWindowLayout, then scales text, margins and images from
 * AppUtils.displayHeight and the window size, and attaches SettingsFacebookAutoShareListener to
 * the checkbox. After that, initSession restores or creates the active Facebook Session and calls
 * updateSessionView, which picks the login or logout image from the session state. statusCallback
 * is attached to the active session from onStart to onStop. The static accessors give other
 * classes that hold this activity access to its settings, images and table.
 */
package com.talrivia.gameof4;

import android.annotation.SuppressLint;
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
import android.widget.TableLayout;
import android.widget.TextView;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.GameSettings;
import unnamed.CrashHandler;
import unnamed.SettingsFacebookAutoShareListener;
import unnamed.FacebookUserCallback;
import unnamed.FacebookSessionCallback;
import unnamed.AppUtils;

/**
 * Extends TimedActivity so that onTouch can zero the inherited idle counter.
 */
public class SettingsFacebookActivity extends TimedActivity implements OnTouchListener {
	/**
	 * Built in onCreate from the application context. updateSessionView reads its auto-share flag.
	 */
	private GameSettings settings;
	/**
	 * A FacebookSessionCallback bound to this activity. It must exist before initSession runs,
	 * because restoreSession and openForRead receive it.
	 */
	private Session.StatusCallback statusCallback;

	/**
	 * Filled by applyWindowLayout. onCreate later reads its height and width to scale the heading,
	 * images and buttons, so applyWindowLayout must run first.
	 */
	private WindowManager.LayoutParams wlp;
	private TextView headingText, autoShareText;
	private CheckBox autoShareCheckBox;
	private TextView actionText;
	
	private ImageView facebookLogoutImage, facebookLoginImage, settingsImage;
	private OnCheckedChangeListener autoShareListener;
	
	private LinearLayout.LayoutParams fbButtonsParams, headingParams, imageParams, loginButtonParams, actionTextParams, autoShareParams;
	private LinearLayout fbButtonsLayout;
	
	private TableLayout settingsTable;
	
	// Sizes the dialog window and anchors it near the top centre of the screen.
	private void applyWindowLayout(){
		wlp = getWindow().getAttributes();
		// Height is 60% of AppUtils.displayHeight and the top offset is 18% of it. Width is 85% of
		// AppUtils.displayWidth. With displayHeight 1000 the window is 600 px tall and sits 180 px
		// from the top.
		wlp.height = (int)(AppUtils.displayHeight * 0.6);
		wlp.width = (int)(AppUtils.displayWidth * 0.85);
		wlp.gravity = Gravity.TOP | Gravity.CENTER;
		wlp.y = (int)(AppUtils.displayHeight * 0.18);
		 getWindow().setAttributes(wlp);
	}
	
	/**
	 * Exposes the private updateSessionView to classes that hold a reference to this activity.
	 */
	public static void refreshSessionView(SettingsFacebookActivity sfa){
		sfa.updateSessionView();
	}

	public static CheckBox getAutoShareBox(SettingsFacebookActivity sfa){
		return sfa.autoShareCheckBox;
	}
	
	
	
	/**
	 * First matches the checkbox to the saved auto-share flag; setChecked calls the attached
	 * listener when the value changes. Then shows the logout image and prompt for an open session,
	 * or the login image and prompt otherwise.
	 */
	private void updateSessionView(){
		autoShareCheckBox.setChecked(settings.isAutoShareEnabled());
		// Relies on initSession having set an active session, which onCreate ensures before this
		// first runs.
		Session session = Session.getActiveSession();
		
		if (session.isOpened()) {
			Log.i("FB", "Session open!");
			facebookLoginImage.setVisibility(View.GONE);
			facebookLogoutImage.setVisibility(View.VISIBLE);
			actionText.setText("Log out of Facebook?");
			 // The user request finishes later through FacebookUserCallback, not before this
			 // method returns.
			 Request.executeMeRequestAsync(session, new FacebookUserCallback(
					 this));

		} else {
			// In the closed branch the settings table is hidden and the shared logged-in flag is
			// cleared.
			Log.i("FB", "Session closed!");
			facebookLogoutImage.setVisibility(View.GONE);
			facebookLoginImage.setVisibility(View.VISIBLE);
			actionText.setText("Log in to Facebook?");
			settingsTable.setVisibility(View.GONE);
			AppUtils.facebookLoggedIn = false;
		}
	}
	
	
	
	/**
	 * Static accessors used by classes that are given this activity.
	 */
	public static GameSettings getSettings(SettingsFacebookActivity sfa){
		return sfa.settings;
	}
	
	public static ImageView getLoginImage(SettingsFacebookActivity sfa){
		return sfa.facebookLoginImage;
	}
	
	public static ImageView getLogoutImage(SettingsFacebookActivity sfa){
		return sfa.facebookLogoutImage;
	}
	
	public static TableLayout getSettingsTable(SettingsFacebookActivity sfa){
		return sfa.settingsTable;
	}
	
	
	/**
	 * Logs a button-press analytics event, then opens the session. A session that is neither
	 * opened nor closed is opened for read on the same object. An open or closed session leads to
	 * openActiveSession with login UI allowed, which replaces the active session.
	 */
	public void FBLogin2(View v) {
		Analytics.getInstance(this).send(
				AnalyticsEvent.createEvent("ui_action", "button_press",
						"settingsfb_login", null)
						.build());
		Session session = Session.getActiveSession();
		// A closed Facebook session cannot be reopened, so that case goes to openActiveSession
		// instead of openForRead.
		if (!session.isOpened() && !session.isClosed()) {
			session.openForRead(new Session.OpenRequest(this)
					.setCallback(statusCallback));
		} else {
			Session.openActiveSession(this, true, statusCallback);
		}
	}

	/**
	 * Logs the press and then closes the session, clearing its cached token. This method does not
	 * refresh the views itself.
	 */
	public void FBLogout2(View v) {
		Analytics.getInstance(this).send(
				AnalyticsEvent.createEvent("ui_action", "button_press",
						"settingsfb_logout", null)
						.build());
		Session session = Session.getActiveSession();
		if (!session.isClosed()) {
			session.closeAndClearTokenInformation();
		}
	}
	
	public void openFacebookSettings(View v){
	}
	
	/**
	 * Builds a session only when none is active: it restores one from the saved bundle if
	 * possible, otherwise creates a new one, and makes it active. An active session that already
	 * exists is kept as it is. Either way, the views are refreshed at the end.
	 */
	public void initSession(Bundle savedInstanceState) {
		
		
		Session session = Session.getActiveSession();
		if (session == null) {
			if (savedInstanceState != null) {
				session = Session.restoreSession(this, null, statusCallback,
						savedInstanceState);
			}
			if (session == null) {
				session = new Session(this);
			}
			Session.setActiveSession(session);
			// CREATED_TOKEN_LOADED means a cached token was found, so the session is opened right
			// away with statusCallback.
			if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
				session.openForRead(new Session.OpenRequest(this)
						.setCallback(statusCallback));
			}
		}
		updateSessionView();
	}
	
	/**
	 * Passes the login activity's result to the active session so it can finish opening.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Session.getActiveSession().onActivityResult(this, requestCode,
				resultCode, data);
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		AppUtils.musicEnabled = false;
	}
	
	@SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Installs a CrashHandler as the default handler for uncaught exceptions on every thread,
		// each time this screen is created.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(App.getInstance()
				.getBaseContext(), App.loadingIntent, AppUtils.filesPath, null));
		AppUtils.activityStack.add(this);
		AppUtils.musicEnabled = true;
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settingsfacebook);
		// setFinishOnTouchOutside only exists from API 11. With false, a touch outside the dialog
		// does not close it.
		if (AppUtils.sdkAtLeast(11)) {
			setFinishOnTouchOutside(false);
		}	
		
		// Must run before the wlp-based sizes below are computed.
		applyWindowLayout();

		settings = new GameSettings(getApplicationContext());

		// Created before initSession, which hands it to the session.
		statusCallback = new FacebookSessionCallback(this, null);

		int autoShareSize;

		headingText = (TextView) this.findViewById(R.id.tvheading);
		autoShareText = (TextView)this.findViewById(R.id.tvAutoShare);
		autoShareCheckBox = (CheckBox) this.findViewById(R.id.cbxAutoShare);
		settingsImage = (ImageView) this.findViewById(R.id.imgsettings);
		facebookLogoutImage = (ImageView) this
				.findViewById(R.id.imgfacebooklogout);
		facebookLoginImage = (ImageView) this
				.findViewById(R.id.imgfacebooklogin);
		// Both images start hidden; updateSessionView then shows one of them.
		facebookLoginImage.setVisibility(View.GONE);
		facebookLogoutImage.setVisibility(View.GONE);
		settingsTable = (TableLayout)this.findViewById(R.id.tblsettings);
		fbButtonsLayout = (LinearLayout) this.findViewById(R.id.llfbbuttons);
		actionText = (TextView)this.findViewById(R.id.tvActionText);
		actionTextParams = (LayoutParams)actionText.getLayoutParams();
		
		// Text size is 3% of 80% of displayHeight, truncated at each step. For 1000 that gives 800,
		// then 24 px.
		int actionTextSize = (int)(AppUtils.displayHeight * 0.8);
		actionTextSize = (int)((double)actionTextSize * 0.03);
		actionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextSize);
		actionText.setLayoutParams(actionTextParams);
		

		
		autoShareParams =  (LayoutParams)autoShareText.getLayoutParams();
		autoShareSize = (int)(AppUtils.displayHeight * 0.8);
		autoShareSize = (int)((double)autoShareSize * 0.03);
		autoShareText.setTextSize(TypedValue.COMPLEX_UNIT_PX, autoShareSize);
		autoShareText.setLayoutParams(autoShareParams);
		

		
		// The heading is 6% of the window height, with margins of 2%. With displayHeight 1000 the
		// window is 600 px, so the text is 36 px and each margin is 12 px.
		headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(int) (((double)wlp.height) * 0.06));
		
		headingParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
		headingParams.gravity=Gravity.CENTER_HORIZONTAL;
		headingParams.topMargin = (int)((double)wlp.height * 0.02);
		headingParams.bottomMargin = (int)((double)wlp.height * 0.02);
		headingText.setLayoutParams(headingParams);

		imageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
		// The settings image is 20% of the window height, 120 px for a 600 px window.
		imageParams.height=(int)(((double)wlp.height) * 0.2);
		imageParams.gravity=Gravity.CENTER_HORIZONTAL;
		imageParams.bottomMargin = (int)((double)wlp.height * 0.02);
		
		
		settingsImage.setLayoutParams(imageParams);

		imageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
		imageParams.height=(int)(((double)wlp.height) * 0.2);
		
		// The logout image's own params object is also set on the login image, so both images
		// share one instance and any change affects both.
		loginButtonParams = (LayoutParams) facebookLogoutImage
				.getLayoutParams();
		loginButtonParams.gravity=Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
		// Two thirds of the window width. With displayWidth 1000 the window is 850 px and the
		// button is 566 px.
		loginButtonParams.width = (int)(((double)wlp.width * 2)/3);
		facebookLogoutImage.setLayoutParams(loginButtonParams);
		facebookLogoutImage.setAdjustViewBounds(true);

		
		facebookLoginImage.setLayoutParams(loginButtonParams);
		facebookLoginImage.setAdjustViewBounds(true);

		
		// The button row is 80% of the window width with a top margin of 25% of the window height:
		// 680 px and 150 px for an 850 by 600 window.
		fbButtonsParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
		fbButtonsParams.gravity=Gravity.CENTER_HORIZONTAL;
		fbButtonsParams.width=(int)(((double)wlp.width) * 0.8);
		fbButtonsParams.topMargin = (int)(((double)wlp.height) * 0.25);

		
		fbButtonsLayout.setLayoutParams(fbButtonsParams);
		

		
		
		// Attached before initSession, so the first setChecked in updateSessionView reaches the
		// listener if the saved value differs from the layout default.
		autoShareListener = new SettingsFacebookAutoShareListener(this);
		autoShareCheckBox.setOnCheckedChangeListener(autoShareListener );
		
		
		initSession(savedInstanceState);

			
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AppUtils.pauseMusic();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.resumeMusic();
	}
	
	/**
	 * Stores the session in the bundle so that initSession can restore it after the activity is
	 * recreated.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Session session = Session.getActiveSession();
		Session.saveSession(session, outState);
	}

	/**
	 * The callback is registered only between onStart and onStop.
	 */
	@Override
	public void onStart() {
		super.onStart();
		Session.getActiveSession().addCallback(statusCallback);
	}

	@Override
	public void onStop() {
		super.onStop();
		Session.getActiveSession().removeCallback(statusCallback);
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
