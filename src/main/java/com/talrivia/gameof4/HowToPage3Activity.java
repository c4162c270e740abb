/*
 * Shows a dialog-style window with a heading, action text, a label, a 4x4 grid of card images, and
 * back and next image buttons. On API 11 and up, the window does not close when the user touches
 * outside it. onCreate sizes the window from AppUtils.displayHeight and displayWidth, looks up the
 * views, then sizes every text and image from the window's own height and width, so setWindowSize
 * has to run before layoutViews. Card and button bitmaps are set in onResume, not onCreate; cards
 * come from AppUtils.loadCardBitmap or AppUtils.imageCache depending on AppUtils.cardsLoaded.
 * Music state, memory logging and cleanup go through shared AppUtils statics in the lifecycle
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
import unnamed.HowToPage3NextListener;
import unnamed.HowToPage3BackListener;
import unnamed.AppUtils;

/*
 *  Third page of the how-to-play dialog, showing a 4x4 grid of example cards
 */
public class HowToPage3Activity extends Activity {

	/**
	 * Found in bindViews; layoutViews sets their text sizes as fractions of windowParams.height.
	 */
	private TextView headingText, actionText, labelText;

	private ImageView backButton, nextButton;
	private LinearLayout cardsTable, navLayout;
	/**
	 * Built in layoutViews. cardParams holds a TableLayout.LayoutParams, a subclass of this type,
	 * and that one object is given to all 16 card images, so changing any of its fields changes
	 * every card.
	 */
	private LinearLayout.LayoutParams actionTextParams, buttonParams,
			navParams, headingParams, labelParams, cardsTableParams, cardParams;

	/**
	 * Attributes of this activity's window, filled by setWindowSize; layoutViews reads its height
	 * and width, so it is null until setWindowSize has run.
	 */
	private WindowManager.LayoutParams windowParams;

	/**
	 * Cells of the grid named by row then column; setCardImages fills them again on each onResume.
	 */
	private ImageView cardImageRow1Col1, cardImageRow1Col2, cardImageRow1Col3,
			cardImageRow1Col4, cardImageRow2Col1, cardImageRow2Col2,
			cardImageRow2Col3, cardImageRow2Col4, cardImageRow3Col1,
			cardImageRow3Col2, cardImageRow3Col3, cardImageRow3Col4,
			cardImageRow4Col1, cardImageRow4Col2, cardImageRow4Col3,
			cardImageRow4Col4;

	/**
	 * Plays the click animation on the tapped view and hands what follows to
	 * HowToPage3BackListener, which gets this activity and the view; setFillAfter(false) lets the
	 * view return to its original look when the animation ends.
	 */
	public void backPage(View view) {
		Animation buttonAnim = AnimationUtils.loadAnimation(this,
				R.anim.clickanim);
		buttonAnim.setFillAfter(false);
		view.setAnimation(buttonAnim);
		buttonAnim
				.setAnimationListener(new HowToPage3BackListener(this, view));
		view.startAnimation(buttonAnim);
	}

	/**
	 * Same as backPage, but the animation events go to HowToPage3NextListener.
	 */
	public void nextPage(View view) {
		Animation buttonAnim = AnimationUtils.loadAnimation(this,
				R.anim.clickanim);
		buttonAnim.setFillAfter(false);
		view.setAnimation(buttonAnim);
		buttonAnim
				.setAnimationListener(new HowToPage3NextListener(this, view));
		view.startAnimation(buttonAnim);
	}

	/**
	 * Used only when AppUtils.cardsLoaded is true; passes the application context, not this
	 * activity.
	 */
	private Bitmap loadBitmap(String cardKey) {
		return AppUtils.loadCardBitmap(cardKey, getApplicationContext());
	}

	/**
	 * Button images come from AppUtils.bitmapCache by fixed keys, a different cache from the
	 * imageCache used for cards.
	 */
	private void setNavImages() {
		backButton.setImageBitmap(AppUtils.bitmapCache
				.getBitmap("back"));
		nextButton.setImageBitmap(AppUtils.bitmapCache
				.getBitmap("next"));
	}

	/**
	 * The superclass handles the back press first; then musicEnabled, which onCreate set to true,
	 * and helpFromGame are both cleared.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AppUtils.musicEnabled = false;
		AppUtils.helpFromGame = false;
	}

	/**
	 * NewApi is suppressed because setFinishOnTouchOutside is an API 11 call, reached only behind
	 * the sdkAtLeast(11) check below.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Replaces the process-wide default handler for uncaught exceptions each time this page is
		// created.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(App
				.getInstance().getBaseContext(), App.loadingIntent,
				AppUtils.filesPath, null));

		AppUtils.musicEnabled = true;
		AppUtils.activityStack.add(this);
		// Must come before setContentView; Android throws if a window feature is requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.howtopage3);

		if (AppUtils.sdkAtLeast(11)) {
			// Keeps the window open when the user taps outside it.
			setFinishOnTouchOutside(false);
		}

		// Order matters: layoutViews reads windowParams from setWindowSize and the view fields
		// from bindViews, and would throw a NullPointerException if either ran later.
		setWindowSize();
		bindViews();
		layoutViews();
	}

	// Recursively detaches background callbacks and child views to release memory
	private void unbindViews(View view) {
		// Clearing the drawable's callback stops it holding a reference back to this view.
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		// AdapterView is skipped because it throws on removeAllViews; other groups have each child
		// unbound depth first and are then emptied.
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindViews(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	@Override
	protected void onDestroy() {
		Log.i("DESTORY", " HowToPage3Activity onDestroy called!!!!");
		super.onDestroy();

		// Unbinding runs only when AppUtils.copyDone is set, walking each of the four grid rows
		// separately; otherwise the views are left as they are and only memory stats are logged.
		if (AppUtils.copyDone) {
			Log.i("DESTROY", " HowToPage3Activity onDestroy  Unbinding...");
			unbindViews(findViewById(R.id.tableRow1));
			unbindViews(findViewById(R.id.tableRow2));
			unbindViews(findViewById(R.id.tableRow3));
			unbindViews(findViewById(R.id.tableRow4));
			System.gc();
		}
		AppUtils.logMemoryStats();
	}

	@Override
	protected void onPause() {
		Log.i("PAUSE", "onPause called!!!!!");
		super.onPause();
		// System.gc only requests a collection, so the stats logged right after it may still count
		// memory that has not been reclaimed.
		System.gc();
		AppUtils.logMemoryStats();
		AppUtils.pauseMusic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i("MEMORY", " HowToPage3Activity onResume called!");

		Log.i("MEMORY", " Before Loading Cards");
		AppUtils.logMemoryStats();

		// Bitmaps are set again on every resume, cards before navigation buttons, with memory
		// stats logged before, between and after the two steps; music resumes only at the end.
		setCardImages();

		Log.i("MEMORY", " Before Loading Nav Buttons");
		AppUtils.logMemoryStats();

		setNavImages();

		Log.i("MEMORY", " onResume Completed");
		AppUtils.logMemoryStats();
		AppUtils.resumeMusic();
	}

	/**
	 * Fallback for setCardImages when cardsLoaded is false; looks up the same card key in
	 * AppUtils.imageCache.
	 */
	private Bitmap loadCachedBitmap(String key) {
		return AppUtils.imageCache.getBitmap(key);
	}

	private void setWindowSize() {

		windowParams = getWindow().getAttributes();
		// Example: displayHeight 1000 and displayWidth 1000 give an 800 px tall, 850 px wide window.
		// It is pinned to the top and pushed down 100 px by y.
		windowParams.height = (int) (AppUtils.displayHeight * 0.8d);
		windowParams.width = (int) (AppUtils.displayWidth * 0.85d);
		// With TOP gravity, y is an offset from the top edge, so a 10% offset plus the 80% height
		// leaves 10% of the display free below the window as well.
		windowParams.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
		windowParams.y = (int) (AppUtils.displayHeight * 0.1d);
		getWindow().setAttributes(windowParams);
	}

	private void setCardImages() {
		// Both branches put the same key in the same cell; only the bitmap source differs. Keys
		// repeat: s4 appears twice in row 3, and c4 appears in both row 2 and row 3.
		if (AppUtils.cardsLoaded) {

			cardImageRow1Col1.setImageBitmap(loadBitmap("dk"));
			cardImageRow1Col2.setImageBitmap(loadBitmap("d3"));
			cardImageRow1Col3.setImageBitmap(loadBitmap("ca"));
			cardImageRow1Col4.setImageBitmap(loadBitmap("s9"));

			cardImageRow2Col1.setImageBitmap(loadBitmap("dj"));
			cardImageRow2Col2.setImageBitmap(loadBitmap("c2"));
			cardImageRow2Col3.setImageBitmap(loadBitmap("c4"));
			cardImageRow2Col4.setImageBitmap(loadBitmap("d4"));

			cardImageRow3Col1.setImageBitmap(loadBitmap("s4"));
			cardImageRow3Col2.setImageBitmap(loadBitmap("h4"));
			cardImageRow3Col3.setImageBitmap(loadBitmap("s4"));
			cardImageRow3Col4.setImageBitmap(loadBitmap("c4"));

			cardImageRow4Col1.setImageBitmap(loadBitmap("s3"));
			cardImageRow4Col2.setImageBitmap(loadBitmap("ck"));
			cardImageRow4Col3.setImageBitmap(loadBitmap("c8"));
			cardImageRow4Col4.setImageBitmap(loadBitmap("h2"));

		} else {

			cardImageRow1Col1.setImageBitmap(loadCachedBitmap("dk"));
			cardImageRow1Col2.setImageBitmap(loadCachedBitmap("d3"));
			cardImageRow1Col3.setImageBitmap(loadCachedBitmap("ca"));
			cardImageRow1Col4.setImageBitmap(loadCachedBitmap("s9"));

			cardImageRow2Col1.setImageBitmap(loadCachedBitmap("dj"));
			cardImageRow2Col2.setImageBitmap(loadCachedBitmap("c2"));
			cardImageRow2Col3.setImageBitmap(loadCachedBitmap("c4"));
			cardImageRow2Col4.setImageBitmap(loadCachedBitmap("d4"));

			cardImageRow3Col1.setImageBitmap(loadCachedBitmap("s4"));
			cardImageRow3Col2.setImageBitmap(loadCachedBitmap("h4"));
			cardImageRow3Col3.setImageBitmap(loadCachedBitmap("s4"));
			cardImageRow3Col4.setImageBitmap(loadCachedBitmap("c4"));

			cardImageRow4Col1.setImageBitmap(loadCachedBitmap("s3"));
			cardImageRow4Col2.setImageBitmap(loadCachedBitmap("ck"));
			cardImageRow4Col3.setImageBitmap(loadCachedBitmap("c8"));
			cardImageRow4Col4.setImageBitmap(loadCachedBitmap("h2"));

		}
	}

	/**
	 * Each lookup searches R.layout.howtopage3, so this must run after setContentView; the casts
	 * assume the XML declares matching view types.
	 */
	private void bindViews() {

		headingText = (TextView) findViewById(R.id.tvheading);
		actionText = (TextView) findViewById(R.id.tvActionText);
		labelText = (TextView) findViewById(R.id.tvLabel1);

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
		cardImageRow3Col1 = (ImageView) findViewById(R.id.imgr3c1);
		cardImageRow3Col2 = (ImageView) findViewById(R.id.imgr3c2);
		cardImageRow3Col3 = (ImageView) findViewById(R.id.imgr3c3);
		cardImageRow3Col4 = (ImageView) findViewById(R.id.imgr3c4);
		cardImageRow4Col1 = (ImageView) findViewById(R.id.imgr4c1);
		cardImageRow4Col2 = (ImageView) findViewById(R.id.imgr4c2);
		cardImageRow4Col3 = (ImageView) findViewById(R.id.imgr4c3);
		cardImageRow4Col4 = (ImageView) findViewById(R.id.imgr4c4);
	}

	private void layoutViews() {

		// Text sizes are raw pixels taken from the window height. For an 800 px window, the
		// heading is 36 px with 16 px margins above and below, the action text is 24 px and the
		// label is 32 px.
		headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(int) ((windowParams.height * 0.045)));
		headingParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		headingParams.gravity = Gravity.CENTER_HORIZONTAL;
		headingParams.topMargin = ((int) (windowParams.height * 0.02));
		headingParams.bottomMargin = ((int) (windowParams.height * 0.02));
		headingText.setLayoutParams(headingParams);

		// Reuses the params the XML gave the action text, so only its text size changes here.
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

		cardsTableParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		cardsTableParams.gravity = Gravity.CENTER_HORIZONTAL;
		// For an 850 x 800 px window, the card table is 680 px wide and 456 px tall.
		cardsTableParams.width = ((int) (windowParams.width * 0.8));
		cardsTableParams.height = ((int) (windowParams.height * 0.57));
		cardsTable.setLayoutParams(cardsTableParams);

		cardParams = new TableLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The division by 4 is integer division and happens before the 0.8 factor: 456 / 4 = 114,
		// times 0.8 is 91.2, so each card is 91 px tall. Width stays WRAP_CONTENT, and the 10 px
		// margins are fixed, not scaled with the window.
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
		cardImageRow3Col1.setLayoutParams(cardParams);
		cardImageRow3Col2.setLayoutParams(cardParams);
		cardImageRow3Col3.setLayoutParams(cardParams);
		cardImageRow3Col4.setLayoutParams(cardParams);
		cardImageRow4Col1.setLayoutParams(cardParams);
		cardImageRow4Col2.setLayoutParams(cardParams);
		cardImageRow4Col3.setLayoutParams(cardParams);
		cardImageRow4Col4.setLayoutParams(cardParams);

		navParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		navParams.gravity = (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		// The nav bar takes 80% of the window width and 10% of its height, 680 x 80 px for an 850
		// x 800 window; buttons get 90% of that height, 72 px.
		navParams.width = ((int) (windowParams.width * 0.8));
		navParams.height = ((int) (windowParams.height * 0.1));
		navLayout.setLayoutParams(navParams);

		buttonParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		buttonParams.height = ((int) ((navParams.height) * 0.9));
		buttonParams.rightMargin = (30);

		// Both buttons share one params object, each with a fixed 30 px right margin.
		backButton.setLayoutParams(buttonParams);
		nextButton.setLayoutParams(buttonParams);
	}
}
