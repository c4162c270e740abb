/*
 * Runs the first how-to page as a resized window with a logo image and a next arrow. onCreate
 * installs a crash handler, sets AppUtils.musicEnabled, registers the page in
 * AppUtils.activityStack, then calls setupWindow, findViews and applyLayout in that order, since
 * the layout sizes are computed from the window size and applied to the found views. onResume puts
 * bitmaps from AppUtils.bitmapCache into the views and resumes music, and onPause pauses it.
 * Tapping next only plays a click animation and leaves the page change to HowToPage0NextListener.
 * onDestroy detaches the view tree when AppUtils.copyDone is set.
 */
package com.talrivia.gameof4;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import android.widget.TextView;

import unnamed.AppUtils;
import unnamed.CrashHandler;
import unnamed.HowToPage0NextListener;

/**
 * First how-to page, shown in a window sized from AppUtils.displayHeight and AppUtils.displayWidth.
 * The back arrow is hidden here, so only the next arrow can be tapped.
 */
public class HowToPage0Activity extends Activity {		
	
	private LinearLayout cardsLayout;
	private ImageView backImage;
	private TextView headingView;
	private TextView actionTextView;
	private LinearLayout navLayout;
	private TextView label1View;
	private TextView label2View;
	private ImageView nextImage;
	/**
	 * Filled by setupWindow; applyLayout reads its height and width to size every child, so it
	 * must be set before applyLayout runs.
	 */
	private WindowManager.LayoutParams windowParams;
	private LinearLayout.LayoutParams headingParams;
	private LinearLayout.LayoutParams cardsParams;
	private LinearLayout.LayoutParams navLayoutParams;
	/**
	 * One params object is given to both arrows, so editing it later resizes both at once.
	 */
	private LinearLayout.LayoutParams navButtonParams;
	private LinearLayout.LayoutParams actionTextParams;
	private LinearLayout.LayoutParams tryItParams;
	private ImageView tryItImage;	
	
	public void playNow(View v) {
	}
	
	/**
	 * Runs on every resume, so both images are set again each time the page comes back; backImage
	 * gets no bitmap here.
	 */
	private void loadImages() {		
		tryItImage.setImageBitmap(AppUtils.bitmapCache.getBitmap("gameof4logo"));
		nextImage.setImageBitmap(AppUtils.bitmapCache.getBitmap("next"));		
	}

	/**
	 * Walks the tree depth first, clearing each background drawable's callback so the drawable no
	 * longer points back at its view. AdapterView is skipped because its removeAllViews throws
	 * UnsupportedOperationException.
	 */
	private void recycleViews(View v) {
		if(v.getBackground()!=null) {			
			v.getBackground().setCallback(null);
		}
		if(v instanceof ViewGroup && !(v instanceof AdapterView)) {
			// Children are visited before removeAllViews empties the group; once it is empty,
			// getChildCount is 0 and nothing would be walked.
			for(int i = 0; i < ((ViewGroup)v).getChildCount();i++) {			
				recycleViews(((ViewGroup)v).getChildAt(i));
			}
			((ViewGroup)v).removeAllViews();	
		} 								
	}	
	
	private void loadCards() {
		
	}

	

	/**
	 * Reads the current window attributes, resizes them and writes them back. With displayHeight
	 * 1000 the window is 800 high and starts 100 from the top, leaving 10% below. applyLayout
	 * reads the height and width set here, so this must run first.
	 */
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
	 * Must run after setContentView; findViewById returns null for an id missing from the layout,
	 * and applyLayout would then throw.
	 */
	private void findViews() {
		headingView = (TextView)findViewById(R.id.tvheading);
		actionTextView = (TextView)findViewById(R.id.tvActionText);
		tryItImage = (ImageView) findViewById(R.id.imgtryit);
		label1View = (TextView)findViewById(R.id.tvLabel1);	
		label2View = (TextView)findViewById(R.id.tvLabel2);
		cardsLayout = (LinearLayout) findViewById(R.id.tblcards);
		navLayout = (LinearLayout) findViewById(R.id.llnav);
		backImage = (ImageView)findViewById(R.id.imgback);
		nextImage = (ImageView)findViewById(R.id.imgnext);							
	}

	private void applyLayout() {		
		// Text size in pixels is 5.7% of the window height: a window 800 high gives (int)45.6 = 45
		// px.
		headingView.setTextSize(TypedValue.COMPLEX_UNIT_PX,  (int)(windowParams.height*.057));		
		headingParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		headingParams.gravity=Gravity.CENTER_HORIZONTAL;
		headingParams.topMargin = (int)(windowParams.height *.02);
		headingParams.bottomMargin = (int)(windowParams.height *.02);		
		headingView.setLayoutParams(headingParams);
		
		// Reuses the params from the layout XML, so its XML margins stay and only the text size
		// changes.
		actionTextParams = (LinearLayout.LayoutParams)actionTextView.getLayoutParams();
		actionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(windowParams.height*.03));		
		actionTextView.setLayoutParams(actionTextParams);
										
		tryItParams = (LinearLayout.LayoutParams)tryItImage.getLayoutParams();
		// Only the width is scaled, to 60% of the window width; the height stays as the XML sets
		// it.
		tryItParams.width = (int)(windowParams.width*.6);		
		tryItImage.setLayoutParams(tryItParams);			
		
		
		cardsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		cardsParams.gravity=Gravity.CENTER_HORIZONTAL;
		// With a window 612 wide and 800 high the cards area is (int)489.6 = 489 by 448 px.
		cardsParams.width = (int)(windowParams.width *.8);
		cardsParams.height = (int)(windowParams.height *.56);		
		cardsLayout.setLayoutParams(cardsParams);
						
		navLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		navLayoutParams.gravity=Gravity.BOTTOM|Gravity.CENTER;
		navLayoutParams.width = (int)(windowParams.width *.8);		
		// A nav bar 80 px high (10% of 800) gives arrows (int)(80 * .9) = 72 px high.
		navLayoutParams.height = (int)(windowParams.height *.10);		
		navLayout.setLayoutParams(navLayoutParams);		
						
		navButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		navButtonParams.gravity=Gravity.BOTTOM|Gravity.CENTER;		
		navButtonParams.height = (int)(navLayoutParams.height * .9);		
		backImage.setLayoutParams(navButtonParams);
		nextImage.setLayoutParams(navButtonParams);
		
		// GONE rather than INVISIBLE, so the hidden arrow takes no room in the nav bar.
		backImage.setVisibility(View.GONE);
	}
	
		
	public void backPage(View v) {
		AppUtils.musicEnabled = false;
		Log.i("NAVIGATION","Back page clicked!");
		// musicEnabled is cleared before switching pages, then finish removes this page from the
		// back stack.
		Intent intent = new Intent(getApplicationContext(), HowToPage1Activity.class);	
		startActivity(intent);
		finish();				
	}
	
	
	public void nextPage(View v) {		
		// fillAfter is false so the arrow returns to its normal state when the animation ends; the
		// listener gets this activity and the view to act on.
		Animation shake = AnimationUtils.loadAnimation(this, R.anim.clickanim);
		shake.setFillAfter(false);
		v.setAnimation(shake);
		shake.setAnimationListener(new HowToPage0NextListener(this, v));		
		v.startAnimation(shake);
	}
	
		
	@Override
	public void onBackPressed() {
		// super finishes the page; both shared flags are cleared afterwards.
		super.onBackPressed();
		
		
		AppUtils.musicEnabled = false;
		AppUtils.helpFromGame = false;					
		
	}
	
	@Override
	@SuppressLint("NewApi") 
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// Replaces the process-wide default handler on each creation of this page.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(App.getInstance().getBaseContext(), App.loadingIntent,AppUtils.filesPath,null));
		AppUtils.musicEnabled = true;
		AppUtils.activityStack.add(this);		
		// Must come before setContentView, or the framework throws because content was already
		// added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.howtopage0);
		// setFinishOnTouchOutside exists only from API 11; false keeps the window open when the
		// user taps outside it.
		if(AppUtils.sdkAtLeast(11)) {
			setFinishOnTouchOutside(false);
		}	
		setupWindow();
		findViews();
		applyLayout();
	}	
		
	@Override
	protected void onResume() {
		super.onResume();
		
		Log.i("MEMORY", " HowToPage0Activity onResume called!");		
		Log.i("MEMORY", " Before Loading Cards");
		AppUtils.logMemoryStats();
		loadCards();
		Log.i("MEMORY", " Before Loading Nav Buttons");
		AppUtils.logMemoryStats();
		loadImages();
		Log.i("MEMORY", " onResume Completed");
		AppUtils.logMemoryStats();
		AppUtils.resumeMusic();
		
	}
	
	@Override
	protected void onDestroy() {
		Log.i("DESTORY", " HowToPage6Activity onDestroy called!!!!");
		super.onDestroy();
		
		// The tree is only detached when copyDone is set; otherwise the views are left attached.
		if(AppUtils.copyDone) {
			Log.i("DESTROY", " HowToPage6Activity onDestroy  Unbinding...");
			recycleViews(findViewById(R.id.llmain));
			System.gc();
		}
		
		AppUtils.logMemoryStats();
	}
	
	@Override
	protected void onPause() {
		Log.i("PAUSE", " HowToPage0Activity onPause called!!!!!");
		super.onPause();
		
		// Music is paused on every pause, including when the page is only covered by another
		// window.
		System.gc();
		AppUtils.logMemoryStats();		
		AppUtils.pauseMusic();
	}
	
	
	
		

}
