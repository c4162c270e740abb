/*
 * Shows the last help page as a floating window, with a try-it image, a card area and a back
 * button, while the next button is hidden. Setup follows the same order as page 5:
 * configureWindow, bindViews, then layoutViews in onCreate, with images set in onResume. When
 * AppUtils.helpFromGame is set, the try-it image is hidden; this is checked both at layout time
 * and on resume. Music flags and the activity stack are static AppUtils state shared across
 * screens.
 */
package com.talrivia.gameof4;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import unnamed.HowToPage6BackListener;
import unnamed.HowToPage6PlayListener;

public class HowToPage6Activity extends Activity 
{
	//XML Child Views
	private TextView heading,actionText,label1,label2;
	private LinearLayout cardsLayout,navLayout;
	private ImageView backButton,nextButton,tryItImage;

	//Layout Params
	private LinearLayout.LayoutParams headingParams,actionTextParams,tryItParams;
	private LinearLayout.LayoutParams cardsParams,navLayoutParams;
	private LinearLayout.LayoutParams navButtonParams;
	private WindowManager.LayoutParams windowParams;
	
	/**
	 * Only the try-it image and the back button get bitmaps, from the bitmapCache keys playnow3
	 * and back. The next button gets none because it is hidden.
	 */
	private void setNavButtonImages()
	{
		tryItImage.setImageBitmap(AppUtils.bitmapCache.getBitmap("playnow3"));
		backButton.setImageBitmap(AppUtils.bitmapCache.getBitmap("back"));
	}
	
	/**
	 * Uses the same depth-first release as page 5. It clears background callbacks, skips
	 * AdapterView because its removeAllViews throws, and empties each group after its children are
	 * done.
	 */
	private void releaseView(View v)
	{
		if(v.getBackground() != null)
		{
			v.getBackground().setCallback(null);
		}
		
		if(v instanceof ViewGroup && 
				!(v instanceof AdapterView))
		{
			for(int i = 0;i < ((ViewGroup)v).getChildCount();i++)
			{
				releaseView(((ViewGroup)v).getChildAt(i));
			}
			
			((ViewGroup) v).removeAllViews();
		}
	}
	
	/**
	 * layoutViews depends on these values, so this runs first. Example: displayHeight 1000 gives a
	 * height of 800 and a top offset of 100.
	 */
	private void configureWindow()
	{
		windowParams = this.getWindow().getAttributes();
		
		windowParams.height = (int)(AppUtils.displayHeight * 0.80);
		windowParams.width = (int)(AppUtils.displayWidth * 0.85); 
		windowParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		windowParams.y = (int)(AppUtils.displayHeight * 0.10);
		
		// Applying the attributes makes the new size take effect. The field keeps the object so
		// layoutViews can read it.
		this.getWindow().setAttributes(windowParams);
	}
	
	private void loadCardImages()
	{
		
	}
	
	private void bindViews()
	{
		heading = (TextView)findViewById(R.id.tvheading);
		actionText = (TextView)findViewById(R.id.tvActionText);
		// tryItImage is bound from imgtryit; the other ids are the same as on page 5.
		tryItImage = (ImageView)findViewById(R.id.imgtryit);
		label1 = (TextView)findViewById(R.id.tvLabel1);
		label2 = (TextView)findViewById(R.id.tvLabel2);
		
		cardsLayout = (LinearLayout)findViewById(R.id.tblcards);
		navLayout = (LinearLayout)findViewById(R.id.llnav);
		
		backButton = (ImageView)findViewById(R.id.imgback);
		nextButton = (ImageView)findViewById(R.id.imgnext);
	}
	
	private void layoutViews()
	{
		// Sizes follow the window height. For 800 px, the heading is 36 px with 16 px margins, and
		// the action text is 24 px.
		heading.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(0.045 * 
				windowParams.height));
		headingParams = new LinearLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		headingParams.gravity = Gravity.CENTER_HORIZONTAL;
		headingParams.topMargin = (int)(windowParams.height * 0.02);
		headingParams.bottomMargin = (int)(windowParams.height * 0.02);
		heading.setLayoutParams(headingParams);
		
		actionTextParams = (android.widget.LinearLayout.LayoutParams) 
				actionText.getLayoutParams();
		actionText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(0.03 * 
				windowParams.height));
		actionText.setLayoutParams(actionTextParams);
		
		// The try-it image keeps its XML params but is set to half the window width, 425 px for an
		// 850 px window. The cast needs a LinearLayout parent.
		tryItParams = (android.widget.LinearLayout.LayoutParams) 
				tryItImage.getLayoutParams();
		tryItParams.width = (int)(windowParams.width * 0.5);
		tryItImage.setLayoutParams(tryItParams);
		
		cardsParams = new LinearLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		cardsParams.gravity = Gravity.CENTER_HORIZONTAL; 
		cardsParams.width = (int)(windowParams.width * 0.80);
		// The card area is 51% of the window height, 408 px for 800, against 62% on page 5.
		cardsParams.height = (int)(windowParams.height * 0.51);
		cardsLayout.setLayoutParams(cardsParams);
		
		navLayoutParams = new LinearLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		navLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		navLayoutParams.width = (int)(windowParams.width * 0.80);
		navLayoutParams.height = (int)(windowParams.height * 0.10);
		navLayout.setLayoutParams(navLayoutParams);
		
		navButtonParams = new LinearLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		navButtonParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		// Both buttons share one params object at 90% of the nav strip height, 72 px for an 80 px
		// strip. Unlike page 5, there is no right margin.
		navButtonParams.height = (int)(navLayoutParams.height * 0.90);
		backButton.setLayoutParams(navButtonParams);
		nextButton.setLayoutParams(navButtonParams);
		
		//last page: no next button
		nextButton.setVisibility(View.GONE);
		
		if(AppUtils.helpFromGame)
		{
			// INVISIBLE keeps the image's space in the layout, so the rest of the page does not
			// shift when the image is hidden.
			tryItImage.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Plays the click animation and attaches HowToPage6PlayListener, which receives this activity
	 * and the view and decides what follows.
	 */
	public void playNow(View vClicked)
	{
		Animation navButtonAnim = AnimationUtils.loadAnimation(this, R.anim.clickanim);
		navButtonAnim.setFillAfter(false);
		vClicked.setAnimation(navButtonAnim);
		navButtonAnim.setAnimationListener(new HowToPage6PlayListener(HowToPage6Activity.this,vClicked));
		vClicked.startAnimation(navButtonAnim);
	}
	
	/**
	 * Plays the same click animation and attaches HowToPage6BackListener, which receives this
	 * activity and the view.
	 */
	public void backPage(View vClicked)
	{
		Animation navButtonAnim = AnimationUtils.loadAnimation(this, R.anim.clickanim);
		navButtonAnim.setFillAfter(false);
		vClicked.setAnimation(navButtonAnim);
		navButtonAnim.setAnimationListener(new HowToPage6BackListener(HowToPage6Activity.this,vClicked));
		vClicked.startAnimation(navButtonAnim);
	}
	
	public void nextPage(View vClicked)
	{
		// Only clears musicEnabled and logs; no page change happens here.
		AppUtils.musicEnabled = false;
		Log.i("NAVIGATION","Next page clicked!");
	}
	
	@Override
    public void onBackPressed()
	{
		// Clears the shared music and helpFromGame flags after the default back handling.
		super.onBackPressed();
		
		AppUtils.musicEnabled = false;
    	AppUtils.helpFromGame = false;         //reset
	}
	
	@SuppressLint("NewApi") 
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Replaces the process-wide uncaught exception handler on every create.
		Thread.setDefaultUncaughtExceptionHandler(
				new CrashHandler(App.getInstance().getBaseContext(),App.loadingIntent,AppUtils.filesPath,null));
		
		AppUtils.musicEnabled = true;
		
    	AppUtils.activityStack.add(HowToPage6Activity.this); //add current to stack
    	
		// Must come before setContentView, or requestWindowFeature throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.howtopage6);
		
		// The API 11 check guards setFinishOnTouchOutside. With false, touches outside the window
		// do not close the page.
		if(AppUtils.sdkAtLeast(11))
		{
			this.setFinishOnTouchOutside(false);
		}
		
		configureWindow();
		bindViews();
		layoutViews(); 
	}
	
	@Override
	protected void onDestroy() 
	{
		Log.i("DESTORY"," HowToPage6Activity onDestroy called!!!!");
		super.onDestroy();
	
		// Unlike page 5, the whole llmain tree is released, not just the card table, and only once
		// copyDone is set.
		if(AppUtils.copyDone)
		{
			Log.i("DESTROY"," HowToPage6Activity onDestroy  Unbinding...");
			releaseView(findViewById(R.id.llmain));
			System.gc();
		}
		
		AppUtils.logMemoryStats();
	}
	
	@Override
	protected void onPause()
	{
		Log.i("PAUSE"," HowToPage6Activity onPause called!!!!!");
		super.onPause();
		
		// Requests a collection and logs memory before pausing the music.
		System.gc();
		AppUtils.logMemoryStats();
		
		AppUtils.pauseMusic(); //pause background music
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		Log.i("MEMORY"," HowToPage6Activity onResume called!");
		
		Log.i("MEMORY"," Before Loading Cards");
        
		AppUtils.logMemoryStats();
        loadCardImages();
        
        Log.i("MEMORY"," Before Loading Nav Buttons");
        AppUtils.logMemoryStats();
        // The try-it and back images are set on every resume, between memory logs.
        setNavButtonImages();
        
        Log.i("MEMORY"," onResume Completed");
        AppUtils.logMemoryStats();
        
        // Checked again on resume, so helpFromGame turning true while paused still hides the image.
        if(AppUtils.helpFromGame)
        {
        	tryItImage.setVisibility(View.INVISIBLE);
        }
        
        AppUtils.resumeMusic(); //resume background music
	}
}
