/*
 * Shows the same kind of dialog-style window as HowToPage3Activity, here with two rows of four
 * card images, a heading, action text, two labels, and back and next image buttons. onCreate sizes
 * the window from the display size kept in AppUtils, looks up the views, then sizes them from the
 * window, so setWindowSize has to come before layoutViews. Bitmaps are set on every onResume: from
 * AppUtils.loadCardBitmap when AppUtils.cardsLoaded is true, and from AppUtils.imageCache
 * otherwise. Music and memory handling go through shared AppUtils statics in the lifecycle
 * methods.
 */
package com.talrivia.gameof4;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import unnamed.CrashHandler;
import unnamed.HowToPage4NextListener;
import unnamed.HowToPage4BackListener;
import unnamed.AppUtils;

/*
 *  Fourth page of the how-to-play dialog, showing two rows of example cards
 */
public class HowToPage4Activity extends Activity {

	/**
	 * labelTwoText gets the same text size as labelText and shares its params object.
	 */
	private TextView headingText, actionText, labelText, labelTwoText;

	private ImageView backButton, nextButton;
	private LinearLayout cardsTable, navLayout;
	/**
	 * cardParams ends up as one TableLayout.LayoutParams object shared by all eight card images,
	 * so changing it changes every card.
	 */
	private LinearLayout.LayoutParams actionTextParams, buttonParams,
			navParams, headingParams, labelParams, cardsTableParams, cardParams;

	/**
	 * Filled by setWindowSize and read by layoutViews, so it is null until setWindowSize has run.
	 */
	private WindowManager.LayoutParams windowParams;

	private ImageView cardImageRow1Col1, cardImageRow1Col2, cardImageRow1Col3,
			cardImageRow1Col4, cardImageRow2Col1, cardImageRow2Col2,
			cardImageRow2Col3, cardImageRow2Col4;

	/**
	 * Plays the click animation on the tapped view and passes its events, along with this activity
	 * and the view, to HowToPage4BackListener; setFillAfter(false) returns the view to its
	 * original look afterwards.
	 */
	public void backPage(View view) {
		Animation buttonAnim = AnimationUtils.loadAnimation(this,
				R.anim.clickanim);
		buttonAnim.setFillAfter(false);
		view.setAnimation(buttonAnim);
		buttonAnim
				.setAnimationListener(new HowToPage4BackListener(this, view));
		view.startAnimation(buttonAnim);
	}

	/**
	 * Same as backPage, but with HowToPage4NextListener.
	 */
	public void nextPage(View view) {
		Animation buttonAnim = AnimationUtils.loadAnimation(this,
				R.anim.clickanim);
		buttonAnim.setFillAfter(false);
		view.setAnimation(buttonAnim);
		buttonAnim
				.setAnimationListener(new HowToPage4NextListener(this, view));
		view.startAnimation(buttonAnim);
	}

	/**
	 * Used only when AppUtils.cardsLoaded is true; hands over the application context, not this
	 * activity.
	 */
	private Bitmap loadBitmap(String cardKey) {
		return AppUtils.loadCardBitmap(cardKey, getApplicationContext());
	}

	private void setNavImages() {
		backButton.setImageBitmap(AppUtils.bitmapCache
				.getBitmap("back"));
		nextButton.setImageBitmap(AppUtils.bitmapCache
				.getBitmap("next"));
	}

	/**
	 * The superclass handles the back press first; then musicEnabled, set in onCreate, and
	 * helpFromGame are cleared.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AppUtils.musicEnabled = false;
		AppUtils.helpFromGame = false;
	}

	/**
	 * NewApi is suppressed for setFinishOnTouchOutside, an API 11 call reached only behind the
	 * sdkAtLeast(11) check.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(App
				.getInstance().getBaseContext(), App.loadingIntent,
				AppUtils.filesPath, null));

		AppUtils.musicEnabled = true;
		AppUtils.activityStack.add(this);
		// Must come before setContentView; Android throws if a window feature is requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.howtopage4);

		if (AppUtils.sdkAtLeast(11)) {
			setFinishOnTouchOutside(false);
		}

		// layoutViews uses windowParams and the bound view fields, so these three calls must keep
		// this order.
		setWindowSize();
		bindViews();
		layoutViews();
	}

	// Recursively detaches background callbacks and child views to release memory
	private void unbindViews(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		// AdapterView is left out because it throws on removeAllViews; other groups lose their
		// children after each child is unbound.
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindViews(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	@Override
	protected void onDestroy() {
		Log.i("DESTORY", " HowToPage4Activity onDestroy called!!!!");
		super.onDestroy();

		// The whole card table is unbound in one recursive call, and only when AppUtils.copyDone
		// is set.
		if (AppUtils.copyDone) {
			Log.i("DESTROY", " HowToPage4Activity onDestroy  Unbinding...");
			unbindViews(findViewById(R.id.tblcards));
			System.gc();
		}
		AppUtils.logMemoryStats();
	}

	@Override
	protected void onPause() {
		Log.i("PAUSE", "onPause called!!!!!");
		super.onPause();
		// System.gc only requests a collection, so the stats logged next may still include memory
		// that has not yet been freed.
		System.gc();
		AppUtils.logMemoryStats();
		AppUtils.pauseMusic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i("MEMORY", " HowToPage4Activity onResume called!");

		Log.i("MEMORY", " Before Loading Cards");
		AppUtils.logMemoryStats();

		// Cards are set first, then navigation buttons, with memory stats logged before, between
		// and after; music resumes last.
		setCardImages();

		Log.i("MEMORY", " Before Loading Nav Buttons");
		AppUtils.logMemoryStats();

		setNavImages();

		Log.i("MEMORY", " onResume Completed");
		AppUtils.logMemoryStats();
		AppUtils.resumeMusic();
	}

	private Bitmap loadCachedBitmap(String key) {
		return AppUtils.imageCache.getBitmap(key);
	}

	private void setWindowSize() {

		windowParams = getWindow().getAttributes();
		// Example: displayHeight 1000 and displayWidth 1000 give an 800 x 850 px window, 100 px down
		// from the top.
		windowParams.height = (int) (AppUtils.displayHeight * 0.8d);
		windowParams.width = (int) (AppUtils.displayWidth * 0.85d);
		windowParams.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
		// y pushes the top-anchored window down by 10% of the display height, which leaves 10%
		// free below the 80% tall window.
		windowParams.y = (int) (AppUtils.displayHeight * 0.1d);
		getWindow().setAttributes(windowParams);
	}

	private void setCardImages() {
		// Both branches use the same keys: six of the eight cells show d4, and row 1 also holds c4
		// and s4.
		if (AppUtils.cardsLoaded) {

			cardImageRow1Col1.setImageBitmap(loadBitmap("d4"));
			cardImageRow1Col2.setImageBitmap(loadBitmap("d4"));
			cardImageRow1Col3.setImageBitmap(loadBitmap("c4"));
			cardImageRow1Col4.setImageBitmap(loadBitmap("s4"));

			cardImageRow2Col1.setImageBitmap(loadBitmap("d4"));
			cardImageRow2Col2.setImageBitmap(loadBitmap("d4"));
			cardImageRow2Col3.setImageBitmap(loadBitmap("d4"));
			cardImageRow2Col4.setImageBitmap(loadBitmap("d4"));

		} else {

			cardImageRow1Col1.setImageBitmap(loadCachedBitmap("d4"));
			cardImageRow1Col2.setImageBitmap(loadCachedBitmap("d4"));
			cardImageRow1Col3.setImageBitmap(loadCachedBitmap("c4"));
			cardImageRow1Col4.setImageBitmap(loadCachedBitmap("s4"));

			cardImageRow2Col1.setImageBitmap(loadCachedBitmap("d4"));
			cardImageRow2Col2.setImageBitmap(loadCachedBitmap("d4"));
			cardImageRow2Col3.setImageBitmap(loadCachedBitmap("d4"));
			cardImageRow2Col4.setImageBitmap(loadCachedBitmap("d4"));

		}
	}

	/**
	 * Lookups search R.layout.howtopage4, so this must follow setContentView.
	 */
	private void bindViews() {

		headingText = (TextView) findViewById(R.id.tvheading);
		actionText = (TextView) findViewById(R.id.tvActionText);
		labelText = (TextView) findViewById(R.id.tvLabel1);
		labelTwoText = (TextView) findViewById(R.id.tvLabel2);

		cardsTable = (LinearLayout) findViewById(R.id.tblcards);
		navLayout = (LinearLayout) findViewById(R.id.llnav);

		backButton = (ImageView) findViewById(R.id.imgback);
		nextButton = (ImageView) findViewById(R.id.imgnext);

		cardImageRow1Col1 = (ImageView) findViewById(R.id.imgr1c1);
		cardImageRow1Col2 = (ImageView) findViewById(R.id.imgr1c2);
		cardImageRow1Col3 = (ImageView) findViewById(R.id.imgr1c3);
		cardImageRow1Col4 = (ImageView) findViewById(R.id.imgr1c4);
		cardImageRow2Col1 = (ImageView) findViewById(R.id.imgr2c1);
		cardImageRow2Col2 = (ImageView) findViewById(R.id.imgr2c2);
		cardImageRow2Col3 = (ImageView) findViewById(R.id.imgr2c3);
		cardImageRow2Col4 = (ImageView) findViewById(R.id.imgr2c4);
	}

	private void layoutViews() {

		// Sizes are raw pixels from the window height: an 800 px window gives a 36 px heading, 24
		// px action text and 32 px labels.
		headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(int) ((windowParams.height * 0.045)));
		headingParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		headingParams.gravity = Gravity.CENTER_HORIZONTAL;
		headingParams.topMargin = ((int) (windowParams.height * 0.02));
		headingParams.bottomMargin = ((int) (windowParams.height * 0.02));
		headingText.setLayoutParams(headingParams);

		// Keeps the XML params for the action text; only its text size is changed.
		actionTextParams = ((LinearLayout.LayoutParams) actionText
				.getLayoutParams());

		actionText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(int) ((windowParams.height * 0.03)));
		actionText.setLayoutParams(actionTextParams);

		labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(int) ((windowParams.height * 0.04)));
		labelParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		labelParams.gravity = Gravity.CENTER_HORIZONTAL;
		labelParams.topMargin = ((int) (windowParams.height * 0.02));
		labelParams.bottomMargin = ((int) (windowParams.height * 0.01));
		labelText.setLayoutParams(labelParams);

		labelTwoText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(int) ((windowParams.height * 0.04)));
		// Reuses labelParams, so the second label gets the same 16 px top and 8 px bottom margin
		// as the first in an 800 px window.
		labelTwoText.setLayoutParams(labelParams);

		cardsTableParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		cardsTableParams.gravity = Gravity.CENTER_HORIZONTAL;
		cardsTableParams.width = ((int) (windowParams.width * 0.8));
		// 0.58 of an 800 px window height gives a 464 px tall table, and an 850 px wide window
		// gives a 680 px wide one.
		cardsTableParams.height = ((int) (windowParams.height * 0.58));
		cardsTable.setLayoutParams(cardsTableParams);

		cardParams = new TableLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Integer division by 4 comes before the 0.8 factor: 464 / 4 = 116, times 0.8 is 92.8, so
		// each card is 92 px tall.
		cardParams.height = ((int) (((cardsTableParams.height / 4) * 0.8)));
		cardParams.rightMargin = (10);
		cardParams.bottomMargin = (10);
		cardImageRow1Col1.setLayoutParams(cardParams);
		cardImageRow1Col2.setLayoutParams(cardParams);
		cardImageRow1Col3.setLayoutParams(cardParams);
		cardImageRow1Col4.setLayoutParams(cardParams);
		cardImageRow2Col1.setLayoutParams(cardParams);
		cardImageRow2Col2.setLayoutParams(cardParams);
		cardImageRow2Col3.setLayoutParams(cardParams);
		cardImageRow2Col4.setLayoutParams(cardParams);

		navParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		navParams.gravity = (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		navParams.width = ((int) (windowParams.width * 0.8));
		// For an 800 px tall window, the nav bar is 80 px tall and the buttons in it get 72 px.
		navParams.height = ((int) (windowParams.height * 0.1));
		navLayout.setLayoutParams(navParams);

		buttonParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		buttonParams.height = ((int) ((navParams.height) * 0.9));
		// One params object serves both buttons, each with a fixed 30 px right margin that does
		// not scale with the window.
		buttonParams.rightMargin = (30);

		backButton.setLayoutParams(buttonParams);
		nextButton.setLayoutParams(buttonParams);
	}
}
