/*
 * Shows a help page as a floating window sized from the screen dimensions in AppUtils, with two
 * rows of four card images and back and next buttons. onCreate must call configureWindow,
 * bindViews and layoutViews in that order, because the layout step reads windowParams and the
 * bound view fields. Card and button bitmaps are set in onResume rather than onCreate, so they are
 * set again each time the page comes back to the front. Music state and the activity stack are
 * static AppUtils fields; onCreate and onBackPressed change musicEnabled, and onDestroy detaches
 * the card views once AppUtils.copyDone is set.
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
import android.view.ViewGroup.LayoutParams;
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
import unnamed.HowToPage5BackListener;
import unnamed.HowToPage5NextListener;

public class HowToPage5Activity extends Activity 
{
	//XML Child Views
	private TextView heading,actionText,label1,label2;
	private LinearLayout cardsLayout,navLayout;
	private ImageView backButton,nextButton;
	private ImageView cardImage11,cardImage12,cardImage13,cardImage14;
	private ImageView cardImage21,cardImage22,cardImage23,cardImage24;

	//Layout Params
	private LinearLayout.LayoutParams headingParams,actionTextParams,labelParams;
	private LinearLayout.LayoutParams cardsParams,navLayoutParams;
	private LinearLayout.LayoutParams cellParams,navButtonParams;
	private WindowManager.LayoutParams windowParams;
	
	private Bitmap decodeBitmap(String fileName)
	{
		return AppUtils.loadCardBitmap(fileName, getApplicationContext());
	}
	
	private Bitmap cachedBitmap(String key)
	{
		return AppUtils.imageCache.getBitmap(key);
	}
	
	/**
	 * Both buttons take their images from AppUtils.bitmapCache under the keys back and next. This
	 * runs from onResume, after bindViews has filled the fields.
	 */
	private void setNavButtonImages()
	{
		backButton.setImageBitmap(AppUtils.bitmapCache.getBitmap("back"));
		nextButton.setImageBitmap(AppUtils.bitmapCache.getBitmap("next"));
	}
	
	/**
	 * Walks the view tree depth first. It clears each background drawable's callback so the
	 * drawable no longer refers back to its view, then empties each ViewGroup once its children
	 * are done. AdapterView is skipped because its removeAllViews throws
	 * UnsupportedOperationException. Removing children only after the loop keeps getChildCount and
	 * the indexes stable while recursing.
	 */
	private void releaseView(View v)
	{
		if(v.getBackground() != null)
		{
			v.getBackground().setCallback(null);
		}
		
		if(v instanceof ViewGroup && !(v instanceof AdapterView))
		{
			for(int i = 0;i < ((ViewGroup)v).getChildCount();i++)
			{
				releaseView(((ViewGroup)v).getChildAt(i));
			}
			
			((ViewGroup) v).removeAllViews();
		}
	}
	
	/**
	 * Sizes the window from AppUtils values. layoutViews reads windowParams, so this must run
	 * first. Example: displayHeight 1000 gives a height of 800 and a top offset y of 100.
	 */
	private void configureWindow()
	{
		windowParams = this.getWindow().getAttributes();
		
		windowParams.height = (int)(AppUtils.displayHeight * 0.80);
		windowParams.width = (int)(AppUtils.displayWidth * 0.85); 
		windowParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		windowParams.y = (int)(AppUtils.displayHeight * 0.10);
		
		// setAttributes makes the changed size take effect. The field keeps the attributes object
		// so layoutViews can read height and width later.
		this.getWindow().setAttributes(windowParams);
	}
	
	private void loadCardImages()
	{
		// When cardsLoaded is set, each bitmap is decoded through AppUtils.loadCardBitmap with the
		// application context; otherwise the same keys are read from AppUtils.imageCache. Both
		// rows start with d4 and d5 and differ in the third and fourth keys.
		if(AppUtils.cardsLoaded)
		{
			cardImage11.setImageBitmap(decodeBitmap("d4"));
			cardImage12.setImageBitmap(decodeBitmap("d5"));
			cardImage13.setImageBitmap(decodeBitmap("c6"));
			cardImage14.setImageBitmap(decodeBitmap("s7"));
			
			cardImage21.setImageBitmap(decodeBitmap("d4"));
			cardImage22.setImageBitmap(decodeBitmap("d5"));
			cardImage23.setImageBitmap(decodeBitmap("d6"));
			cardImage24.setImageBitmap(decodeBitmap("d7"));
		}
		else
		{
			cardImage11.setImageBitmap(cachedBitmap("d4"));
			cardImage12.setImageBitmap(cachedBitmap("d5"));
			cardImage13.setImageBitmap(cachedBitmap("c6"));
			cardImage14.setImageBitmap(cachedBitmap("s7"));
			
			cardImage21.setImageBitmap(cachedBitmap("d4"));
			cardImage22.setImageBitmap(cachedBitmap("d5"));
			cardImage23.setImageBitmap(cachedBitmap("d6"));
			cardImage24.setImageBitmap(cachedBitmap("d7"));
		}
	}
	
	private void bindViews()
	{
		// setContentView must have run before these lookups, or every field is left null.
		heading = (TextView)findViewById(R.id.tvheading);
		actionText = (TextView)findViewById(R.id.tvActionText);
		label1 = (TextView)findViewById(R.id.tvLabel1);
		label2 = (TextView)findViewById(R.id.tvLabel2);
		
		cardsLayout = (LinearLayout)findViewById(R.id.tblcards);
		navLayout = (LinearLayout)findViewById(R.id.llnav);
		
		backButton = (ImageView)findViewById(R.id.imgback);
		nextButton = (ImageView)findViewById(R.id.imgnext);
		
		cardImage11 = (ImageView)findViewById(R.id.imgr1c1);
		cardImage12 = (ImageView)findViewById(R.id.imgr1c2);
		cardImage13 = (ImageView)findViewById(R.id.imgr1c3);
		cardImage14 = (ImageView)findViewById(R.id.imgr1c4);
		
		cardImage21 = (ImageView)findViewById(R.id.imgr2c1);
		cardImage22 = (ImageView)findViewById(R.id.imgr2c2);
		cardImage23 = (ImageView)findViewById(R.id.imgr2c3);
		cardImage24 = (ImageView)findViewById(R.id.imgr2c4);
	}
	
	private void layoutViews()
	{
		// Every size is a pixel fraction of the window. For a window 800 high and 850 wide, the
		// heading text is 36 px with 16 px margins, the action text is 24 px, and the labels are
		// 32 px with margins of 16 above and 8 below.
		heading.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(0.045 * 
				windowParams.height));
		headingParams = new LinearLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		headingParams.gravity = Gravity.CENTER_HORIZONTAL;
		headingParams.topMargin = (int)(windowParams.height * 0.02);
		headingParams.bottomMargin = (int)(windowParams.height * 0.02);
		heading.setLayoutParams(headingParams);
		
		// actionText keeps the params from its XML and only its text size changes. The cast needs
		// its parent to be a LinearLayout.
		actionTextParams = (android.widget.LinearLayout.LayoutParams) 
				actionText.getLayoutParams();
		actionText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(0.03 * 
				windowParams.height));
		actionText.setLayoutParams(actionTextParams);
		
		label1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(0.04 * 
				windowParams.height));
		labelParams = new LinearLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		labelParams.gravity = Gravity.CENTER_HORIZONTAL;
		labelParams.topMargin = (int)(windowParams.height * 0.02);
		labelParams.bottomMargin = (int)(windowParams.height * 0.01);
		label1.setLayoutParams(labelParams);
		
		label2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(0.04 * 
				windowParams.height));
		// label2 shares the labelParams object with label1, so changing these margins changes both
		// labels.
		label2.setLayoutParams(labelParams);
		
		cardsParams = new LinearLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		cardsParams.gravity = Gravity.CENTER_HORIZONTAL; 
		cardsParams.width = (int)(windowParams.width * 0.80);
		cardsParams.height = (int)(windowParams.height * 0.62);
		cardsLayout.setLayoutParams(cardsParams);
		
		// TableLayout.LayoutParams is a subclass of LinearLayout.LayoutParams, so the field
		// accepts it. Only the height is set: a quarter of the card area scaled to 80%. With
		// cardsParams.height 496, integer division gives 124, and the cell is 99 px high. All
		// eight images share this one object.
		cellParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		cellParams.height = (int)(((cardsParams.height/4) * 0.80));
		cellParams.rightMargin = 10;
		cellParams.bottomMargin = 10;
		

		cardImage11.setLayoutParams(cellParams);
		cardImage12.setLayoutParams(cellParams);
		cardImage13.setLayoutParams(cellParams);
		cardImage14.setLayoutParams(cellParams);
		
		cardImage21.setLayoutParams(cellParams);
		cardImage22.setLayoutParams(cellParams);
		cardImage23.setLayoutParams(cellParams);
		cardImage24.setLayoutParams(cellParams);
		
		// The nav strip is 10% of the window height, 80 px for an 800 px window. Each button is
		// 90% of that, 72 px, and both buttons share one params object with a 30 px right margin.
		navLayoutParams = new LinearLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		navLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		navLayoutParams.width = (int)(windowParams.width * 0.80);
		navLayoutParams.height = (int)(windowParams.height * 0.10);
		navLayout.setLayoutParams(navLayoutParams);
		
		navButtonParams = new LinearLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		navButtonParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		navButtonParams.height = (int)(navLayoutParams.height * 0.90);
		navButtonParams.rightMargin = 30;
		backButton.setLayoutParams(navButtonParams);
		nextButton.setLayoutParams(navButtonParams);
	}
	
	/**
	 * Plays the click animation on the pressed view and attaches HowToPage5BackListener, which
	 * receives this activity and the view and decides what follows. setFillAfter(false) lets the
	 * view return to its normal state when the animation ends.
	 */
	public void backPage(View vClicked)
	{
		Animation navButtonAnim = AnimationUtils.loadAnimation(this, R.anim.clickanim);
		navButtonAnim.setFillAfter(false);
		vClicked.setAnimation(navButtonAnim);
		navButtonAnim.setAnimationListener(new HowToPage5BackListener
				(HowToPage5Activity.this,vClicked));
		vClicked.startAnimation(navButtonAnim);
	}
	
	/**
	 * Same as backPage, but attaches HowToPage5NextListener.
	 */
	public void nextPage(View vClicked)
	{
		Animation navButtonAnim = AnimationUtils.loadAnimation(this, R.anim.clickanim);
		navButtonAnim.setFillAfter(false);
		vClicked.setAnimation(navButtonAnim);
		navButtonAnim.setAnimationListener(new HowToPage5NextListener
				(HowToPage5Activity.this,vClicked));
		vClicked.startAnimation(navButtonAnim);
	}
	
	@Override
    public void onBackPressed()
	{
		// Runs after the default back handling. It clears both static flags, so whatever reads
		// them next sees false.
		super.onBackPressed();
		
		AppUtils.musicEnabled = false;
    	AppUtils.helpFromGame = false;         //reset
	}
	
	@SuppressLint("NewApi") 
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Installs a process-wide uncaught exception handler on every create; each install
		// replaces the previous one.
		Thread.setDefaultUncaughtExceptionHandler(
				new CrashHandler(App.getInstance().getBaseContext(),App.loadingIntent,AppUtils.filesPath,null));
		
		AppUtils.musicEnabled = true;
		
    	AppUtils.activityStack.add(HowToPage5Activity.this); //add current to stack
 	
		// requestWindowFeature must come before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.howtopage5);
		
		// setFinishOnTouchOutside exists only from API 11, which is why there is a version check
		// and the NewApi suppression. With false, touches outside the window do not close the
		// page.
		if(AppUtils.sdkAtLeast(11))
		{
			this.setFinishOnTouchOutside(false);
		}
		
		// Order matters here: layoutViews reads windowParams from configureWindow and the view
		// fields from bindViews.
		configureWindow();
		bindViews();
		layoutViews(); 
	}

	@Override
	protected void onDestroy() 
	{
		Log.i("DESTORY"," HowToPage5Activity onDestroy called!!!!");
		super.onDestroy();
	
		// The card table is detached only when AppUtils.copyDone is set, and only after
		// super.onDestroy has run.
		if(AppUtils.copyDone)
		{
			Log.i("DESTROY"," HowToPage5Activity onDestroy  Unbinding...");
			releaseView(findViewById(R.id.tblcards));
			System.gc();
		}
		
		AppUtils.logMemoryStats();
	}
	
	@Override
	protected void onPause()
	{
		Log.i("PAUSE","onPause called!!!!!");
		super.onPause();
		
		// Requests a collection and logs memory before pausing the shared background music.
		System.gc();
		AppUtils.logMemoryStats();
		
		AppUtils.pauseMusic();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		Log.i("MEMORY"," HowToPage5Activity onResume called!");
        
		Log.i("MEMORY"," Before Loading Cards");
        AppUtils.logMemoryStats();
        // Card images and nav images are set on every resume, with memory logged before and after
        // each step.
        loadCardImages();
        
        Log.i("MEMORY"," Before Loading Nav Buttons");
        AppUtils.logMemoryStats();
        setNavButtonImages();
        
        Log.i("MEMORY"," onResume Completed");
        AppUtils.logMemoryStats();
        
        // Music resumes last, after all the bitmaps are in place.
        AppUtils.resumeMusic();
	}
}
