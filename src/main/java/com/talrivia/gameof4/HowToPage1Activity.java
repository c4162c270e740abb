/*
 * Runs the second how-to page: a 4 by 4 grid of card images under a heading, with back and next
 * arrows. onCreate keeps the root layout in mainLayout and then runs setupWindow, findViews and
 * applyLayout in that order, because the sizes come from the window attributes and go onto the
 * found views. Each onResume fills the grid either through AppUtils.loadCardBitmap or from
 * AppUtils.imageCache, depending on AppUtils.cardsLoaded, then sets the arrow bitmaps and resumes
 * music. Both arrows play a click animation and hand the page change to their listener objects.
 * When AppUtils.copyDone is set, releaseMainLayout detaches the view tree on a finishing pause and
 * again on destroy.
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

import unnamed.AppUtils;
import unnamed.CrashHandler;
import unnamed.HowToPage1BackListener;
import unnamed.HowToPage1NextListener;

/**
 * Fields are declared below the methods; all view fields are null until findViews runs.
 */
public class HowToPage1Activity extends Activity {
	
	//Load card drawables				
	private Bitmap loadBitmap(String fname)  {		
		// Path used when AppUtils.cardsLoaded is false: looks the name up in AppUtils.imageCache
		// instead of going through loadCardBitmap.
		return AppUtils.imageCache.getBitmap(fname);		
	}
	
	/**
	 * Called both from onPause while finishing and from onDestroy, so on a closing page it can run
	 * twice; the second pass finds the root already empty and only clears the root's own
	 * background callback.
	 */
	private void releaseMainLayout() {
		if(AppUtils.copyDone && mainLayout!=null) {
			recycleViews(mainLayout);
			System.gc();				
		}
	}

	/**
	 * Same walk as on the first page, clearing background callbacks depth first and emptying
	 * groups after their children, but logging each child id as it goes.
	 */
	private void recycleViews(View v) {
		if(v.getBackground()!=null) {
			Log.i("MEMORY", "MAIN - REMOVING Drawable");
			v.getBackground().setCallback(null);
		}
		if(v instanceof ViewGroup && !(v instanceof AdapterView)) {
			for(int i = 0; i < ((ViewGroup)v).getChildCount();i++) {				
				Log.i("MEMORY", "MAIN - REMOVING - " + ((ViewGroup)v).getChildAt(i).getId());
				recycleViews(((ViewGroup)v).getChildAt(i));
			}
			((ViewGroup)v).removeAllViews();	
		} 								
	}	
		
	/**
	 * Passes the application context rather than this activity to the shared loader.
	 */
	private Bitmap loadCardBitmap(String cardName) {		
		return AppUtils.loadCardBitmap(cardName, getApplicationContext());
	}
	
	private void setupWindow() {
		// get the window parameters
		windowParams = this.getWindow().getAttributes();
		windowParams.height = (int)( AppUtils.displayHeight * 0.8);
		windowParams.width = (int)( AppUtils.displayWidth * 0.85);
		windowParams.gravity=Gravity.TOP | Gravity.CENTER;
		windowParams.y = (int)( AppUtils.displayHeight * 0.1);
		getWindow().setAttributes(windowParams);		
	}

	
	/**
	 * Both branches set the same two bitmaps, so cardsLoaded does not change what the arrows show.
	 */
	private void loadNavButtons() {
		
		if(AppUtils.cardsLoaded) {		
			backImage.setImageBitmap(AppUtils.bitmapCache.getBitmap("back"));
			nextImage.setImageBitmap(AppUtils.bitmapCache.getBitmap("next"));
		} else {
			
			backImage.setImageBitmap(AppUtils.bitmapCache.getBitmap("back"));
			nextImage.setImageBitmap(AppUtils.bitmapCache.getBitmap("next"));
		}
	}
	
	/**
	 * Both branches fill the same 16 cells with the same names and differ only in source:
	 * loadCardBitmap when cardsLoaded is true, imageCache otherwise. "c4" and "s4" each fill two
	 * cells, and each cell makes its own lookup call.
	 */
	private void loadCards() {
		
		if(AppUtils.cardsLoaded) {
			row1Col1Image.setImageBitmap(loadCardBitmap("dk"));
			row1Col2Image.setImageBitmap(loadCardBitmap("c4"));
			row1Col3Image.setImageBitmap(loadCardBitmap("ca"));
			row1Col4Image.setImageBitmap(loadCardBitmap("d3"));

			row2Col1Image.setImageBitmap(loadCardBitmap("dj"));
			row2Col2Image.setImageBitmap(loadCardBitmap("c4"));
			row2Col3Image.setImageBitmap(loadCardBitmap("c2"));
			row2Col4Image.setImageBitmap(loadCardBitmap("d4"));

			row3Col1Image.setImageBitmap(loadCardBitmap("s3"));
			row3Col2Image.setImageBitmap(loadCardBitmap("h4"));
			row3Col3Image.setImageBitmap(loadCardBitmap("s4"));
			row3Col4Image.setImageBitmap(loadCardBitmap("s9"));

			row4Col1Image.setImageBitmap(loadCardBitmap("ck"));
			row4Col2Image.setImageBitmap(loadCardBitmap("s4"));
			row4Col3Image.setImageBitmap(loadCardBitmap("c8"));
			row4Col4Image.setImageBitmap(loadCardBitmap("h2"));
		} else {
			row1Col1Image.setImageBitmap(loadBitmap("dk"));
			row1Col2Image.setImageBitmap(loadBitmap("c4"));
			row1Col3Image.setImageBitmap(loadBitmap("ca"));
			row1Col4Image.setImageBitmap(loadBitmap("d3"));

			row2Col1Image.setImageBitmap(loadBitmap("dj"));
			row2Col2Image.setImageBitmap(loadBitmap("c4"));
			row2Col3Image.setImageBitmap(loadBitmap("c2"));
			row2Col4Image.setImageBitmap(loadBitmap("d4"));

			row3Col1Image.setImageBitmap(loadBitmap("s3"));
			row3Col2Image.setImageBitmap(loadBitmap("h4"));
			row3Col3Image.setImageBitmap(loadBitmap("s4"));
			row3Col4Image.setImageBitmap(loadBitmap("s9"));

			row4Col1Image.setImageBitmap(loadBitmap("ck"));
			row4Col2Image.setImageBitmap(loadBitmap("s4"));
			row4Col3Image.setImageBitmap(loadBitmap("c8"));
			row4Col4Image.setImageBitmap(loadBitmap("h2"));
		}
	}
	
	/**
	 * Must follow setContentView; grid ids follow the imgr<row>c<col> pattern, rows and columns 1
	 * to 4.
	 */
	private void findViews() {
		headingView = (TextView)findViewById(R.id.tvheading);
		
		actionTextView = (TextView)findViewById(R.id.tvActionText);
		label1View = (TextView)findViewById(R.id.tvLabel1);
		cardsLayout = (LinearLayout) findViewById(R.id.tblcards);
		
		navLayout = (LinearLayout) findViewById(R.id.llnav);
		backImage = (ImageView)findViewById(R.id.imgback);
		nextImage = (ImageView)findViewById(R.id.imgnext);
		
		
		row1Col1Image = (ImageView) findViewById(R.id.imgr1c1);
		row1Col2Image = (ImageView) findViewById(R.id.imgr1c2);
		row1Col3Image = (ImageView) findViewById(R.id.imgr1c3);
		row1Col4Image = (ImageView) findViewById(R.id.imgr1c4);
		
		row2Col1Image = (ImageView) findViewById(R.id.imgr2c1);
		row2Col2Image = (ImageView) findViewById(R.id.imgr2c2);
		row2Col3Image = (ImageView) findViewById(R.id.imgr2c3);
		row2Col4Image = (ImageView) findViewById(R.id.imgr2c4);

		row3Col1Image = (ImageView) findViewById(R.id.imgr3c1);
		row3Col2Image = (ImageView) findViewById(R.id.imgr3c2);
		row3Col3Image = (ImageView) findViewById(R.id.imgr3c3);
		row3Col4Image = (ImageView) findViewById(R.id.imgr3c4);

		row4Col1Image = (ImageView) findViewById(R.id.imgr4c1);		
		row4Col2Image = (ImageView) findViewById(R.id.imgr4c2);
		row4Col3Image = (ImageView) findViewById(R.id.imgr4c3);
		row4Col4Image = (ImageView) findViewById(R.id.imgr4c4);
	}	
	
	
	private void applyLayout() {		
		
		// A smaller heading than the first page: 4.5% of an 800 px window is 36 px.
		headingView.setTextSize(TypedValue.COMPLEX_UNIT_PX,  (int)(windowParams.height*.045));		
		headingParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		headingParams.gravity=Gravity.CENTER_HORIZONTAL;
		headingParams.topMargin = (int)(windowParams.height *.02);
		headingParams.bottomMargin = (int)(windowParams.height *.02);		
		headingView.setLayoutParams(headingParams);
		
		actionTextParams = (LinearLayout.LayoutParams)actionTextView.getLayoutParams();
		actionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,  (int)(windowParams.height*.03));
		
		actionTextView.setLayoutParams(actionTextParams);
		
		// For an 800 px window: 32 px text, 16 px top margin and 8 px bottom margin.
		label1View.setTextSize(TypedValue.COMPLEX_UNIT_PX,  (int)(windowParams.height*.04));
		label1Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		label1Params.gravity=Gravity.CENTER_HORIZONTAL;
		label1Params.topMargin = (int)(windowParams.height *.02);
		label1Params.bottomMargin = (int)(windowParams.height *.01);
		label1View.setLayoutParams(label1Params);
						
		cardsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		cardsParams.gravity=Gravity.CENTER_HORIZONTAL;		
		// The grid area takes 80% of the width and 57% of the height, 456 px for an 800 px window.
		cardsParams.width = (int)(windowParams.width *.8);
		cardsParams.height = (int)(windowParams.height *.57);
		cardsLayout.setLayoutParams(cardsParams);
		
					
		// TableLayout.LayoutParams is a subclass of LinearLayout.LayoutParams, so it fits the
		// field's type. Height per card is a quarter of the grid less 20%: 456 / 4 = 114 (integer
		// division), then (int)91.2 = 91 px. The 10 px margins are fixed and do not scale with the
		// window.
		cardParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT);	
		cardParams.height = (int)(((cardsParams.height/4)*.8));
		cardParams.rightMargin = 10;
		cardParams.bottomMargin = 10;
		
		// All 16 cells share one params object, so a later change to cardParams affects every
		// card.
		row1Col1Image.setLayoutParams(cardParams);
		row1Col2Image.setLayoutParams(cardParams);
		row1Col3Image.setLayoutParams(cardParams);
		row1Col4Image.setLayoutParams(cardParams);

		row2Col1Image.setLayoutParams(cardParams);
		row2Col2Image.setLayoutParams(cardParams);
		row2Col3Image.setLayoutParams(cardParams);
		row2Col4Image.setLayoutParams(cardParams);

		row3Col1Image.setLayoutParams(cardParams);
		row3Col2Image.setLayoutParams(cardParams);
		row3Col3Image.setLayoutParams(cardParams);
		row3Col4Image.setLayoutParams(cardParams);

		row4Col1Image.setLayoutParams(cardParams);		
		row4Col2Image.setLayoutParams(cardParams);
		row4Col3Image.setLayoutParams(cardParams);
		row4Col4Image.setLayoutParams(cardParams);
				
		navLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		navLayoutParams.gravity=Gravity.BOTTOM|Gravity.CENTER;
		navLayoutParams.width = (int)(windowParams.width *.8);		
		navLayoutParams.height = (int)(windowParams.height *.10);
		navLayout.setLayoutParams(navLayoutParams);
		
		
		navButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		navButtonParams.gravity=Gravity.BOTTOM|Gravity.CENTER;
		// Arrows get 90% of the nav bar height and a fixed 30 px right margin that separates them.
		navButtonParams.height = (int)(navLayoutParams.height * .9);
		navButtonParams.rightMargin = 30;
		backImage.setLayoutParams(navButtonParams);		
		nextImage.setLayoutParams(navButtonParams);		
	}
		
	
	public void backPage(View v) {		
		// The back arrow's page change is left to HowToPage1BackListener once the animation runs.
		Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clickanim);
		shake.setFillAfter(false);
		v.setAnimation(shake);
		shake.setAnimationListener(new HowToPage1BackListener(this, v));			
		v.startAnimation(shake);				
		
	}
	
	
	public void nextPage(View v) {				
		Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clickanim);
		shake.setFillAfter(false);
		v.setAnimation(shake);
		shake.setAnimationListener(new HowToPage1NextListener(this, v));			
		v.startAnimation(shake);		
				
	}
	
	@Override
	public void onBackPressed() {
		// super finishes the page; then music and the help-from-game flag are cleared, as on the
		// first page.
		super.onBackPressed();
		
		
		
		AppUtils.musicEnabled = false;
		AppUtils.helpFromGame = false;					
		
	}
	
	/**
	 * Root view with id llmain, kept so releaseMainLayout can walk it; package-visible, unlike the
	 * other fields.
	 */
	LinearLayout mainLayout;
	private LinearLayout cardsLayout;
	private ImageView backImage;
	private ImageView row1Col1Image;
	private ImageView row1Col2Image;
	private ImageView row1Col3Image;
	private ImageView row1Col4Image;
	private ImageView row2Col1Image;
	private ImageView row2Col2Image;
	private ImageView row2Col3Image;
	private ImageView row2Col4Image;
	private ImageView row3Col1Image;
	private ImageView row3Col2Image;
	private ImageView row3Col3Image;
	private ImageView row3Col4Image;
	private ImageView row4Col1Image;
	private ImageView row4Col2Image;
	private ImageView row4Col3Image;
	private ImageView row4Col4Image;
	private TextView headingView;
	private TextView actionTextView;
	private LinearLayout navLayout;
	private TextView label1View;
	private ImageView nextImage;
	private WindowManager.LayoutParams windowParams;
	private LinearLayout.LayoutParams headingParams;
	private LinearLayout.LayoutParams cardsParams;
	private LinearLayout.LayoutParams cardParams;
	private LinearLayout.LayoutParams navLayoutParams;
	private LinearLayout.LayoutParams navButtonParams;
	private LinearLayout.LayoutParams actionTextParams;
	private LinearLayout.LayoutParams label1Params;		
	
	@Override
	@SuppressLint("NewApi") 
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(App.getInstance().getBaseContext(), App.loadingIntent,AppUtils.filesPath,null));
		AppUtils.musicEnabled = true;
		AppUtils.activityStack.add(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.howtopage1);				
		// Taken right after setContentView so releaseMainLayout has a root to walk.
		mainLayout = (LinearLayout) findViewById(R.id.llmain);
		
		if(AppUtils.sdkAtLeast(11)) {
			setFinishOnTouchOutside(false);
		}
		
		setupWindow();
		findViews();
		applyLayout();
				
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		Log.i("MEMORY"," MAIN onPause called!");		
		// With AppUtils.copyDone set, the grid is detached only when the page is closing, so a
		// resumed page keeps its views.
		if (isFinishing()) {
			releaseMainLayout();
		}
		// Runs on every pause, finishing or not.
		System.gc();
		AppUtils.pauseMusic();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.i("MEMORY", " HowToPage1Activity onResume called!");		
		Log.i("MEMORY", " Before Loading Cards");
		AppUtils.logMemoryStats();
		// Cards are looked up again on every resume, not only after creation.
		loadCards();
		Log.i("MEMORY", " Before Loading Nav Buttons");
		AppUtils.logMemoryStats();
		loadNavButtons();
		Log.i("MEMORY", " onResume Completed");
		AppUtils.logMemoryStats();		
		AppUtils.resumeMusic();
	}
	
	@Override
	protected void onDestroy() {
		Log.i("MEMORY", " MAIN onDestroy called!");
		super.onDestroy();
					
		// Runs even if a finishing onPause already released the tree; the guard inside still needs
		// copyDone.
		releaseMainLayout();
		
		System.gc();
	}		
	
		
}
