/*
 * Drives the game's home menu. onCreate binds the views from the layout, sizes them from the pixel
 * measurements held in AppUtils, and then starts the idle timer, the music and the Facebook
 * session. Each button handler resets the idle timer, sends an analytics event and plays a click
 * animation, and hands the rest of the work to a listener object attached to that animation.
 * onResume reloads the bitmaps, refreshes the login state and rebuilds the banner ad, while
 * onStart and onStop attach and detach the session callback. The exiting flag decides in onDestroy
 * whether the music stops and the app terminates, or whether only this screen goes away.
 */
package com.talrivia.gameof4;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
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
import com.google.ads.AdView;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.GameSettings;
import unnamed.ConnectivityChecker;
import unnamed.CrashHandler;
import unnamed.AppExit;
import unnamed.AppUtils;
import unnamed.MainFacebookUserCallback;
import unnamed.MainToTestListener;
import unnamed.MainFinishListener;
import unnamed.FacebookLoginListener;
import unnamed.MainToSettingsListener;
import unnamed.MainToHowToListener;
import unnamed.MainFacebookSessionCallback;

/**
 * Registers itself as the touch listener on the root layout, so any touch-down anywhere restarts
 * the idle count inherited from TimedActivity.
 */
public class main extends TimedActivity implements OnTouchListener {

	/**
	 * Set by a back press or by setExiting. onDestroy stops the music and terminates the app only
	 * when this is true, so a plain recreation of the activity leaves the music running.
	 */
	private boolean exiting;
	/**
	 * Written only through setFbConnected and read through isFbConnected, and initialize resets it
	 * to false on every create.
	 */
	private boolean fbConnected;

	private LinearLayout mainLayout;
	private LinearLayout header;
	private LinearLayout body;
	private LinearLayout footer;
	private LinearLayout footerLeft;
	private LinearLayout footerRight;
	private LinearLayout adSection;

	private TextView logoText;
	private TextView gameNameText;
	private TextView fbUserText;

	private ImageView logoImage;
	private ImageView playNowImage;
	private ImageView fbConnectImage;
	private ImageView settingsImage;
	private ImageView helpImage;
	private ImageView exitImage;

	private LinearLayout.LayoutParams headerParams;
	private LinearLayout.LayoutParams bodyParams;
	private LinearLayout.LayoutParams footerParams;
	private LinearLayout.LayoutParams footerLeftParams;
	private LinearLayout.LayoutParams footerRightParams;
	private LinearLayout.LayoutParams adSectionParams;
	private LinearLayout.LayoutParams adParams;
	private AdView adView;

	/**
	 * The same instance is added in onStart, removed in onStop, and passed to the restore and open
	 * calls, so the removal always matches the object that was added.
	 */
	private Session.StatusCallback statusCallback;
	private ConnectivityChecker connectivityChecker;
	private GameSettings prefs;

	/**
	 * Must run after bindViews and layoutViews, because initFacebookSession ends in
	 * refreshFbState. That method touches fbUserText and fbConnectImage, and fbConnectImage is
	 * only looked up in layoutViews.
	 */
	private void initialize(Bundle savedInstanceState) {
		AppUtils.activityStack.add(this);
		exiting = false;

		fbConnected = false;
		AppUtils.musicEnabled = true;

		prefs = new GameSettings(getApplicationContext());
		connectivityChecker = new ConnectivityChecker(getApplicationContext());
		statusCallback = new MainFacebookSessionCallback(this, null);

		super.startIdleTimer();

		// Music starts only when the melody preference is on. musicPlaying is set as well because
		// onDestroy reads it to decide whether to stop the service's player before stopping the
		// service.
		if (prefs.isMelodyEnabled()) {
			startMusic();
			AppUtils.musicPlaying = true;
			AppUtils.musicWasPlaying = true;
		}

		// The screen name depends on whether the app has been opened before, and it is set only
		// while soundEnabled is true.
		if (AppUtils.soundEnabled) {
			if (prefs.isReturningUser())
				App.getTracker().set("&cd", "Main");
			else
				App.getTracker().set("&cd", "Installed");
		}

		initFacebookSession(savedInstanceState);
	}

	/**
	 * These static accessors give any code holding a main reference access to the activity's
	 * private fields and methods.
	 */
	public static void refreshSession(main caller) {
		caller.refreshFbState();
	}

	public static void showMessage(main caller, String message) {
		caller.showToast(message);
	}

	public static void setFbConnected(main caller, boolean status) {
		caller.fbConnected = status;
	}

	private void showToast(String message) {
		Toast statusToast = Toast.makeText(main.this, message, Toast.LENGTH_LONG);
		// The offset is 12% of AppUtils.bodyHeight, truncated. For example, 500 gives 60 px below
		// the top.
		statusToast.setGravity(Gravity.TOP | Gravity.CENTER, 0, (int) (AppUtils.bodyHeight * 0.12));
		statusToast.show();
	}

	public static TextView getFbUserText(main caller) {
		return caller.fbUserText;
	}

	private void bindViews() {
		mainLayout = (LinearLayout) findViewById(R.id.llmainlayout);
		header = (LinearLayout) findViewById(R.id.header);
		body = (LinearLayout) findViewById(R.id.body);
		footer = (LinearLayout) findViewById(R.id.footer);
		adSection = (LinearLayout) findViewById(R.id.AdSection);

		fbUserText = (TextView) findViewById(R.id.txtFbUser);
		logoText = (TextView) findViewById(R.id.txtLogo);

		logoImage = (ImageView) findViewById(R.id.imgLogo);
		playNowImage = (ImageView) findViewById(R.id.imgPlayNow);
		settingsImage = (ImageView) findViewById(R.id.mysettings);
		helpImage = (ImageView) findViewById(R.id.help);
		exitImage = (ImageView) findViewById(R.id.exit);
		gameNameText = (TextView) findViewById(R.id.txtGameName);
	}

	/**
	 * Builds a session only when none is active. It tries the saved bundle first and otherwise
	 * creates a new session, then opens it for reading only if a cached token was loaded, so no
	 * login screen appears here. refreshFbState runs in every case.
	 */
	private void initFacebookSession(Bundle savedInstanceState) {
		Session session = Session.getActiveSession();
		if (session == null) {
			if (savedInstanceState != null) {
				session = Session.restoreSession(this, null, statusCallback, savedInstanceState);
			}
			if (session == null) {
				session = new Session(this);
			}
			Session.setActiveSession(session);
			if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
				session.openForRead(new Session.OpenRequest(this).setCallback(statusCallback));
			}
		}
		refreshFbState();
	}

	public static void setExiting(main caller, boolean value) {
		caller.exiting = value;
	}

	public static ImageView getFbConnectImage(main caller) {
		return caller.fbConnectImage;
	}

	/**
	 * All sizes are pixels taken from AppUtils. For example, a displayWidth of 480 makes the play
	 * and connect images 240 wide, the left footer 160 and the right footer 320.
	 */
	private void layoutViews() {
		mainLayout.setOnTouchListener(this);

		headerParams = new LinearLayout.LayoutParams(AppUtils.displayWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		headerParams.width = AppUtils.displayWidth;
		headerParams.height = AppUtils.headerHeight;
		header.setLayoutParams(headerParams);

		bodyParams = new LinearLayout.LayoutParams(AppUtils.displayWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		bodyParams.width = AppUtils.displayWidth;
		// The body also absorbs header2Height, so with bodyHeight 500 and header2Height 100 the
		// body is 600 px tall.
		bodyParams.height = AppUtils.bodyHeight + AppUtils.header2Height;
		body.setLayoutParams(bodyParams);

		footerParams = new LinearLayout.LayoutParams(AppUtils.displayWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		footerParams.width = AppUtils.displayWidth;
		footerParams.height = AppUtils.footerHeight;
		footer.setLayoutParams(footerParams);

		// The logo text is 40% of the header height, truncated, so a headerHeight of 100 gives 40
		// px.
		logoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (0.4 * AppUtils.headerHeight));
		logoText.setTextColor(Color.parseColor("#D80000"));

		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The logo image takes half the body height, and the game name text below is 15% of that.
		// A 600 px body therefore gives a 300 px logo and 45 px text.
		layoutParams1.height = (int) (bodyParams.height * 0.5);
		logoImage.setLayoutParams(layoutParams1);

		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams2.width = (int) (AppUtils.displayWidth * 0.5);
		layoutParams2.setMargins(0, 30, 0, 0);
		playNowImage.setLayoutParams(layoutParams2);
		playNowImage.setAdjustViewBounds(true);

		// This image is found here rather than in bindViews, so layoutViews must run before
		// loadImages or refreshFbState touch it.
		fbConnectImage = (ImageView) findViewById(R.id.imgFacebookConnect);
		LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams3.width = (int) (AppUtils.displayWidth * 0.5);
		fbConnectImage.setLayoutParams(layoutParams3);
		fbConnectImage.setAdjustViewBounds(true);

		gameNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (0.15 * layoutParams1.height));
		gameNameText.setTextColor(Color.parseColor("#C0C0C0"));

		footerLeft = (LinearLayout) findViewById(R.id.footerleft);
		footerRight = (LinearLayout) findViewById(R.id.footerright);

		footerLeftParams = new LinearLayout.LayoutParams(AppUtils.displayWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Multiplying before the integer division keeps the fractions exact per side, but the two
		// widths can fall short of the full width. For example, 481 gives 160 plus 320.
		footerLeftParams.width = 1 * AppUtils.displayWidth / 3;
		footerLeftParams.height = AppUtils.footerHeight;
		footerLeft.setLayoutParams(footerLeftParams);

		footerRightParams = new LinearLayout.LayoutParams(AppUtils.displayWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		footerRightParams.width = 2 * AppUtils.displayWidth / 3;
		footerRightParams.height = AppUtils.footerHeight;
		footerRight.setLayoutParams(footerRightParams);

		// Reuses the params from the layout file, so the ad section keeps its layout width and
		// only its height and gravity change.
		adSectionParams = (LinearLayout.LayoutParams) adSection.getLayoutParams();
		adSectionParams.height = AppUtils.adSectionHeight;
		adSectionParams.gravity = Gravity.CENTER;
		adSection.setLayoutParams(adSectionParams);
	}

	public static boolean isFbConnected(main caller) {
		return caller.fbConnected;
	}

	public static Session.StatusCallback getStatusCallback(main caller) {
		return caller.statusCallback;
	}

	/**
	 * Pulls the bitmaps by name from the shared cache. Because this runs on every onResume, fresh
	 * BitmapDrawables replace the backgrounds each time.
	 */
	private void loadImages() {
		header.setBackgroundDrawable(new BitmapDrawable(getResources(), AppUtils.bitmapCache.getBitmap("bggtop")));
		body.setBackgroundDrawable(new BitmapDrawable(getResources(), AppUtils.bitmapCache.getBitmap("bggmid")));
		footer.setBackgroundDrawable(new BitmapDrawable(getResources(), AppUtils.bitmapCache.getBitmap("bggtopflipped")));
		logoImage.setImageBitmap(AppUtils.bitmapCache.getBitmap("gameof4logo"));
		playNowImage.setImageBitmap(AppUtils.bitmapCache.getBitmap("playnow3"));
		fbConnectImage.setImageBitmap(AppUtils.bitmapCache.getBitmap("facebooklogin4"));
		settingsImage.setImageBitmap(AppUtils.bitmapCache.getBitmap("settings3"));
		helpImage.setImageBitmap(AppUtils.bitmapCache.getBitmap("questionmark"));
		exitImage.setImageBitmap(AppUtils.bitmapCache.getBitmap("redx"));
	}

	private void startMusic() {
		Intent startServiceIntent = new Intent();
		startServiceIntent.setClass(this, MusicService.class);
		startService(startServiceIntent);
	}

	private void stopMusic() {
		stopService(new Intent(this, MusicService.class));
	}

	private void loadAd() {

		// Runs on every onResume, so the previous banner is destroyed and removed first to keep a
		// single AdView in the section.
		if (adView != null) {
			adView.destroy();
		}
		adSection.removeAllViews();
		adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		adParams.gravity = Gravity.CENTER;

		// Tablets get the leaderboard size and phones get the standard banner; the two branches
		// are otherwise the same.
		if (AppUtils.isTablet(this)) {
			adView = new AdView(this, AdSize.IAB_LEADERBOARD, AppUtils.adUnitId);
			adView.setLayoutParams(adParams);
			adView.setGravity(Gravity.CENTER);
			adSection.addView(adView);
			adView.loadAd(new AdRequest());
		} else {
			adView = new AdView(this, AdSize.BANNER, AppUtils.adUnitId);
			adView.setLayoutParams(adParams);
			adView.setGravity(Gravity.CENTER);
			adSection.addView(adView);
			adView.loadAd(new AdRequest());
		}
	}

	/**
	 * Expects an active session, which initFacebookSession always sets. When the session is open,
	 * the connect button is hidden and the user profile is requested asynchronously through
	 * MainFacebookUserCallback. When it is closed, the user name is hidden, the button is shown
	 * and facebookLoggedIn is cleared.
	 */
	private void refreshFbState() {
		Session session = Session.getActiveSession();
		if (session.isOpened()) {
			Log.i("FB", "Session open!");
			fbConnectImage.setVisibility(View.GONE);
			Request.executeMeRequestAsync(session, new MainFacebookUserCallback(this));
		} else {
			Log.i("FB", "Session closed!");
			fbUserText.setVisibility(View.GONE);
			fbConnectImage.setVisibility(View.VISIBLE);
			AppUtils.facebookLoggedIn = false;
		}
	}

	/**
	 * Without a connection only a toast appears, and no event or animation is sent.
	 */
	public void FBLogin(View view) {
		super.resetIdle();
		if (!connectivityChecker.isConnected()) {
			showToast("No Internet Connection!");
		} else {
			Analytics.getInstance(this).send(AnalyticsEvent.createEvent("ui_action", "button_press", "fb_login_home", null).build());
			Animation myAnimation = AnimationUtils.loadAnimation(this, R.anim.playnowclick);
			myAnimation.setFillAfter(false);
			view.setAnimation(myAnimation);
			myAnimation.setAnimationListener(new FacebookLoginListener(this, view));
			view.startAnimation(myAnimation);
		}
	}

	/**
	 * Closing also clears the cached token, so initFacebookSession will not find
	 * CREATED_TOKEN_LOADED and reopen the session on the next start. The call is skipped when the
	 * session is already closed.
	 */
	public void FBLogout(View view) {
		Session session = Session.getActiveSession();
		if (!session.isClosed()) {
			session.closeAndClearTokenInformation();
		}
	}

	/**
	 * Clears musicEnabled before opening FbConnectActivity, and onResume sets it back when this
	 * screen returns.
	 */
	public void tickIdle() {
		AppUtils.musicEnabled = false;
		Intent activityIntent = new Intent(this, FbConnectActivity.class);
		startActivity(activityIntent);
	}

	/**
	 * Follows the same sequence as the other handlers: reset the idle timer, send a button_press
	 * event, then animate, with MainFinishListener attached.
	 */
	public void closeGame(View view) {
		super.resetIdle();
		Analytics.getInstance(this).send(AnalyticsEvent.createEvent("ui_action", "button_press", "main_exitapp", null).build());
		Animation myAnimation = AnimationUtils.loadAnimation(this, R.anim.clickanim);
		myAnimation.setFillAfter(false);
		view.setAnimation(myAnimation);
		myAnimation.setAnimationListener(new MainFinishListener(this, view));
		view.startAnimation(myAnimation);
	}

	public void howToPlay(View view) {
		super.resetIdle();
		Analytics.getInstance(this).send(AnalyticsEvent.createEvent("ui_action", "button_press", "main_howtoplay", null).build());
		Animation myAnimation = AnimationUtils.loadAnimation(this, R.anim.clickanim);
		myAnimation.setFillAfter(false);
		view.setAnimation(myAnimation);
		myAnimation.setAnimationListener(new MainToHowToListener(this, view));
		view.startAnimation(myAnimation);
	}

	public void manageSettings(View view) {
		super.resetIdle();
		Analytics.getInstance(this).send(AnalyticsEvent.createEvent("ui_action", "button_press", "main_settings", null).build());
		Animation myAnimation = AnimationUtils.loadAnimation(this, R.anim.clickanim);
		myAnimation.setFillAfter(false);
		view.setAnimation(myAnimation);
		myAnimation.setAnimationListener(new MainToSettingsListener(this, view));
		view.startAnimation(myAnimation);
	}

	/**
	 * Forwards the result to the active session so that a login started from here can complete.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("Main", "onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// exiting is set before finish so that onDestroy stops the music and terminates the app.
		Analytics.getInstance(this).send(AnalyticsEvent.createEvent("ui_action", "button_press", "main_backpressed", null).build());
		exiting = true;
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e("Main", "onCreate");
		super.onCreate(savedInstanceState);

		// Installs a handler for uncaught exceptions on any thread that has not set its own
		// handler.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(App.getInstance().getBaseContext(), App.loadingIntent,
				AppUtils.filesPath, null));

		// The window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mainview2);

		// The order matters: views are bound, then sized, and only then does initialize touch
		// them.
		bindViews();
		layoutViews();
		initialize(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		Log.e("Main", "onDestory");
		super.onDestroy();

		if (adView != null)
			adView.destroy();

		// If music is flagged as playing, the service's player is stopped directly first; the
		// service is stopped in both branches.
		if (exiting) {
			if (AppUtils.musicPlaying) {
				AppUtils.musicService.stopMusic();
				stopMusic();
			} else
				stopMusic();

			AppExit.terminate(false);
		}
	}

	@Override
	protected void onPause() {
		Log.e("Main", "onPause");
		super.onPause();
		AppUtils.pauseMusic();
	}

	@Override
	protected void onRestart() {
		Log.e("Main", "onRestart");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		Log.e("Main", "onResume");
		super.onResume();
		// A pop-up closed by Back cleared this; leaving the menu from here pauses the music again.
		AppUtils.musicEnabled = true;
		loadImages();
		AppUtils.resumeMusic();

		// A pending connect skips the normal state refresh, hides the button and goes straight to
		// FbConnectActivity.
		if (prefs.isFbConnectPending()) {
			fbConnectImage.setVisibility(View.GONE);
			tickIdle();
		} else {
			refreshFbState();
		}

		// Rebuilt on every resume; loadAd destroys the previous banner first.
		loadAd();

		if (AppUtils.facebookConnected)
			if (!prefs.isFbFirstConnectHandled()) {
				prefs.setFbFirstConnectHandled(true);

				// Throws an ArithmeticException on purpose, only once
				int test = 1 / 0;
			}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the session in the bundle so that initFacebookSession can restore it after
		// recreation.
		Session.saveSession(Session.getActiveSession(), outState);
	}

	@Override
	protected void onStart() {
		Log.e("Main", "onStart");
		super.onStart();
		Session.getActiveSession().addCallback(statusCallback);

		// The app view is sent in both branches. Only the first run also marks the user as
		// returning, which changes the screen name chosen in initialize from then on.
		if (!prefs.isReturningUser()) {
			App.getTracker().send(AnalyticsEvent.createAppView().build());
			prefs.setReturningUser(true);
		} else {
			App.getTracker().send(AnalyticsEvent.createAppView().build());
		}
	}

	@Override
	protected void onStop() {
		Log.e("Main", "onStop");
		super.onStop();
		Session.getActiveSession().removeCallback(statusCallback);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Log.e("APP", "onTouch called!");
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			super.resetIdle();
		}
		// Returning false leaves the touch unconsumed, so the layout's children still receive it.
		return false;
	}

	/**
	 * Uses the playnowclick animation and MainToTestListener, in the same sequence as the other
	 * button handlers.
	 */
	public void playGame(View view) {
		super.resetIdle();
		Analytics.getInstance(this).send(AnalyticsEvent.createEvent("ui_action", "button_press", "playgame", null).build());
		Animation myAnimation = AnimationUtils.loadAnimation(this, R.anim.playnowclick);
		myAnimation.setFillAfter(false);
		view.setAnimation(myAnimation);
		myAnimation.setAnimationListener(new MainToTestListener(this, view));
		view.startAnimation(myAnimation);
	}
}
