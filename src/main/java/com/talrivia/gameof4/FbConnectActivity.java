/*
 * Shows a dialog-style screen that offers Facebook login through the SDK's Session API. onCreate
 * installs a crash handler, sizes the window as a fraction of the display, lays out the views in
 * proportion to the window, then prepares the active session. The static accessors let code
 * outside the class reach private fields and methods. Each button handler plays clickanim and
 * hands the animation events to a separate listener object. The session callback is attached in
 * onStart and removed in onStop.
 */
package com.talrivia.gameof4;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.AppUtils;
import unnamed.CrashHandler;
import unnamed.CancelAnimationListener;
import unnamed.FbConnectAnimationListener;
import unnamed.FbSessionStatusCallback;
import unnamed.GameSettings;
import unnamed.MeRequestCallback;
import unnamed.ConnectivityChecker;
import unnamed.NextPageListener;
import unnamed.Tracker;

public class FbConnectActivity extends Activity {

	private LinearLayout mainLayout;
	private TextView headingView, actionTextView;
	private ImageView fbConnectIcon;
	private ImageView cancelIcon;

	private LinearLayout.LayoutParams headingParams, actionTextParams,mainParams, cancelParams;
	private WindowManager.LayoutParams windowParams;

	/**
	 * Set to true in onLoginClicked. Here it can only be cleared from outside, through
	 * setLoginInProgress.
	 */
	private boolean loginInProgress = false;
	private GameSettings settings;
	private ConnectivityChecker networkChecker;
	
	private Session.StatusCallback sessionCallback;

	/**
	 * Does nothing; it is called from onResume.
	 */
	private void emptyHook(){}
	
	private void showToast(String message){
		Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
		// Y offset is 12% of AppUtils.bodyHeight, e.g. bodyHeight 500 gives 60 px below the top.
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (int)(AppUtils.bodyHeight * 0.12)); 
		toast.show();
	}

	// Request user data and show the results
	private void refreshSession() {
		// This relies on an active session existing, which initSession makes sure of before it
		// calls here. An open session hides the connect icon and requests the user's profile
		// asynchronously. Any other state shows the icon again and clears
		// AppUtils.facebookLoggedIn.
		Session session = Session.getActiveSession();
		if (session.isOpened()) {
			Log.e("FB", "Session open!");
			fbConnectIcon.setVisibility(View.GONE);
			Request.executeMeRequestAsync(session, new MeRequestCallback(this));
			
		} else {
			Log.e("FB", "Session closed!");
			fbConnectIcon.setVisibility(View.VISIBLE);
			AppUtils.facebookLoggedIn = false;
		}
	}

	/**
	 * The static methods below are one-line bridges to private members of the given instance.
	 */
	static public void callRefreshSession(FbConnectActivity activity) {
		activity.refreshSession();
	}

	static public void callShowToast(FbConnectActivity activity, String message) {
		activity.showToast(message);
	}

	static public void setLoginInProgress(FbConnectActivity activity, boolean loginInProgress) {
		activity.loginInProgress = loginInProgress;
	}

	static public ImageView getFbConnectIcon(FbConnectActivity activity) {
		return activity.fbConnectIcon;
	}

	static public boolean isLoginInProgress(FbConnectActivity activity) {
		return activity.loginInProgress;
	}

	static public GameSettings getSettings(FbConnectActivity activity) {
		return activity.settings;
	}

	static public void callOnLoginClicked(FbConnectActivity activity) {
		activity.onLoginClicked();
	}

	private void findViews() {
		mainLayout = (LinearLayout) findViewById(R.id.llmain);
		headingView = (TextView) findViewById(R.id.tvheading);
		actionTextView = (TextView) findViewById(R.id.tvActionText);
		cancelIcon = (ImageView) findViewById(R.id.imgCancelConnect);
		fbConnectIcon = (ImageView) findViewById(R.id.imgFacebookConnect);
	}

	private void layoutViews() {

		// Sizes are in pixels derived from windowParams, so configureWindow must run first. With a
		// window height of 400, the heading text is 28 px and each margin is 8 px.
		headingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (0.07 * windowParams.height)); 
		headingParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		headingParams.gravity = Gravity.CENTER_HORIZONTAL;
		headingParams.topMargin = (int) (0.02 * windowParams.height);
		headingParams.bottomMargin = (int) (0.02 * windowParams.height);
		headingView.setLayoutParams(headingParams);

		actionTextParams = (LinearLayout.LayoutParams)actionTextView.getLayoutParams();
		// With footerHeight 100, the top margin is 45 and each side margin is 50.
		actionTextParams.topMargin = (int) (AppUtils.footerHeight * 0.45);
		actionTextParams.leftMargin = (int) (AppUtils.footerHeight * 0.50);
		actionTextParams.rightMargin = actionTextParams.leftMargin;
		actionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (0.05 * windowParams.height)); 
		
		actionTextView.setLayoutParams(actionTextParams);

		mainParams = (LinearLayout.LayoutParams)mainLayout.getLayoutParams();
		mainParams.leftMargin = (int) (0.02 * windowParams.width);
		mainParams.rightMargin = mainParams.leftMargin;
		
		mainLayout.setLayoutParams(mainParams);
		mainLayout.setPadding(0, 0, 0, AppUtils.footerHeight);

		// The icon is 75% of the window width; setAdjustViewBounds lets its height follow the
		// image's aspect ratio.
		android.widget.LinearLayout.LayoutParams clearParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		clearParams.topMargin = (int) (0.1 * windowParams.height);
		clearParams.width = (int) (0.75 * windowParams.width);
		fbConnectIcon.setLayoutParams(clearParams);
		fbConnectIcon.setAdjustViewBounds(true);

		cancelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The negative margin pulls the cancel icon upward. With a window width of 510, the side
		// margin is 10 and this top margin is -25.
		cancelParams.topMargin = (int) ((-1) * (2.50 * (mainParams.rightMargin)));
		cancelParams.height = (int) (0.78 * AppUtils.footerHeight);
		cancelParams.gravity = Gravity.LEFT;
		cancelIcon.setLayoutParams(cancelParams);
		cancelIcon.setAdjustViewBounds(true);
	}

	private void loadImages() {		
		// Bitmaps come from the shared cache by key and are set again on every onResume.
		fbConnectIcon.setImageBitmap(AppUtils.bitmapCache.getBitmap("facebooklogin4"));
		cancelIcon.setImageBitmap(AppUtils.bitmapCache.getBitmap("redx"));
	}

	private void configureWindow() {
		Window mDialog = getWindow();
		windowParams = mDialog.getAttributes();
		// With displayHeight 800 the window is 400 px tall and placed 200 px from the top.
		windowParams.height = (int) (0.50 * AppUtils.displayHeight);
		// With displayWidth 600 the window is 510 px wide. windowParams is kept for layoutViews.
		windowParams.width = (int) (0.85 * AppUtils.displayWidth);
		windowParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		windowParams.y = (int) (0.25 * AppUtils.displayHeight);
		mDialog.setAttributes(windowParams);
	}
    
    @Override
    public void onBackPressed(){
    	// Back navigation is disabled on this screen.
    }

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// Setup the exception handler
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(App.getInstance().getBaseContext(), 
				App.loadingIntent,
				AppUtils.filesPath,
				null));
		
		// The feature has to be requested before setContentView; Android rejects the request
		// afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fbconnect2);
		
		settings = new GameSettings(getApplicationContext());
		AppUtils.activityStack.add(this);
		
		networkChecker = new ConnectivityChecker(getApplicationContext());
		
		// Created before initSession, because restoring and opening a session both take this
		// callback.
		sessionCallback = new FbSessionStatusCallback(this, null);
		
		if (AppUtils.sdkAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
			// Only available from Honeycomb on; false stops a touch outside the dialog from
			// closing it.
			setFinishOnTouchOutside(false);
		}
		
		AppUtils.musicEnabled = true;

		// configureWindow must run before layoutViews, which reads windowParams and the views that
		// findViews looks up.
		configureWindow();
		findViews();
		layoutViews();
		
		initSession(savedInstanceState);
	}

	private void onLoginClicked(){
		Log.e("FB", "FB Login Clicked!");
		// With no connection, only a toast is shown. A session that is neither opened nor closed,
		// such as a newly created one, is opened for reading in place. An opened or closed session
		// goes through openActiveSession with login UI allowed.
		if(!networkChecker.isConnected()) {
			showToast("No Internet Connection!");
		} else {
			loginInProgress = true;
			Session session = Session.getActiveSession();

			Log.e("FB", "CURRENT STATE: " + session.getState().name());

			if ( !session.isOpened() && !session.isClosed() ) {
				Log.e("FB", "checking session openForRead");
				session.openForRead( new Session.OpenRequest(this)
				.setCallback(sessionCallback) );
			}
			else {
				Log.e("FB", "session opening");
				Session.openActiveSession(this, true, sessionCallback);
			}
		}
	}
	
	public void FBxLogin(View view){
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.clickanim);
		// With fillAfter false, the view returns to its normal state once the animation ends.
		animation.setFillAfter(false);
		view.setAnimation(animation);
		animation.setAnimationListener(new FbConnectAnimationListener(this, view));
		view.startAnimation(animation);
	}

	public void initSession(Bundle savedInstanceState){
		Session session = Session.getActiveSession();
		// Runs only when there is no active session. The session is restored from saved state when
		// possible, otherwise a new one is made. A session that already has a cached token is
		// opened right away. Every path ends in refreshSession.
		if (session == null) {
			Log.e("FBUSER", "Session IS NULL");
			if (savedInstanceState != null) {
				session = Session.restoreSession( this, null, sessionCallback, savedInstanceState );
			}
			if (session == null) {
				session = new Session( this );
			}
			Session.setActiveSession(session);
			Log.e("FBUSER", "Session: " + session.getState().name());
			if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
				Log.e("FBUSER", "Session LETS OPEN");
				session.openForRead( new Session.OpenRequest( this ).setCallback( sessionCallback ) );
			}
		} else {
			Log.e("FBUSER", "Session NOT NULL");
		}
		refreshSession();
	}


	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data ) { 
		super.onActivityResult( requestCode, resultCode, data );
		// Passes the result to the active session so that a login started from here can finish.
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This saved state is what restoreSession reads in initSession when the activity is
		// recreated.
		Session.saveSession(Session.getActiveSession(), outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The callback receives session changes only while the activity is started, in addition to
		// the opens it was passed to directly.
		Session.getActiveSession().addCallback(sessionCallback);
		
		Tracker tracker = App.getTracker();
		// The tracker is set up in App.onCreate.
		tracker.send(AnalyticsEvent.createAppView().build());
	}

	@Override
	public void onStop() {
		super.onStop();
		Session.getActiveSession().removeCallback(sessionCallback);
	}
	
	public void playNow(View view){
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		Log.i("PAUSE", " HowToPage0Activity onPause called!!!!!");
		super.onPause();
		// Asks for garbage collection before logging the memory figures.
		System.gc();
		
		AppUtils.logMemoryStats();
		
		AppUtils.pauseMusic();
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		emptyHook();
		
		loadImages();

		AppUtils.resumeMusic();
	}

	public void backPage(View view){

    	// onCreate set this to true; it is cleared before the move back to HowToPage1Activity.
    	AppUtils.musicEnabled = false;
    	
		Log.i("NAVIGATION", "Back page clicked!");
		Intent intent = new Intent(getApplicationContext(), HowToPage1Activity.class);
		startActivity(intent);
		this.finish();
	}

	public void cancelFBlogin(View eventInfo){	
		// The analytics event is sent before the click animation starts.
		Analytics.getInstance(this).send(AnalyticsEvent.createEvent("ui_action", "button_press", "fb_cancel_popup", null).build());
		
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.clickanim);
		animation.setFillAfter(false);
		eventInfo.setAnimation(animation);
		animation.setAnimationListener(new CancelAnimationListener(this, eventInfo));
		eventInfo.startAnimation(animation);
	}

	public void nextPage(View view){
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.clickanim);
		animation.setFillAfter(false);
		view.setAnimation(animation);
		animation.setAnimationListener(new NextPageListener(this, view));
		view.startAnimation(animation);
	}
}
