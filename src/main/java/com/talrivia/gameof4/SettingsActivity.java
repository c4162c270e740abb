/*
 * Shows the settings screen as a floating window 60% of the screen high. It has a heading, an
 * image, and two option rows whose clicks go to SettingsFacebookOpenListener and
 * SettingsSoundsOpenListener. onCreate calls tickIdle to size the window first, then binds each
 * view and sizes it from windowParams or from sizes computed earlier in the same method. Music
 * pauses and resumes with the activity, and shared AppUtils flags are set on create and cleared on
 * back. As an OnTouchListener, it resets the idle timer inherited from TimedActivity on each touch
 * down.
 */
package com.talrivia.gameof4;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import unnamed.AppUtils;
import unnamed.CrashHandler;
import unnamed.SettingsFacebookOpenListener;
import unnamed.SettingsSoundsOpenListener;

public class SettingsActivity extends TimedActivity implements View.OnTouchListener  
{
	//Views
	private TextView heading,facebookText,soundsText;
	private ImageView settingsImage,facebookImage,soundsImage;
	private LinearLayout mainLayout,facebookLayout,soundsLayout;
	private ScrollView optionsScroll;
	
	//Params
	private LinearLayout.LayoutParams headingParams,settingsImageParams,iconParams;
	private LinearLayout.LayoutParams scrollParams,facebookLayoutParams,soundsLayoutParams;
	private WindowManager.LayoutParams windowParams;
	
	//Listeners
	public View.OnClickListener facebookClickListener,soundsClickListener;	
	
	/**
	 * Sizes and places the window. It must run before the view sizing in onCreate, which reads
	 * windowParams. Example: displayHeight 1000 gives a height of 600 and a top offset of 180.
	 */
	private void tickIdle()
	{
    	windowParams = SettingsActivity.this.getWindow().getAttributes();
    	
    	windowParams.height = (int)(AppUtils.displayHeight * 0.60);
    	windowParams.width = (int)(AppUtils.displayWidth * 0.85); 
    	windowParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    	windowParams.y = (int)(AppUtils.displayHeight * 0.18);
    	
    	//apply in activity..
    	SettingsActivity.this.getWindow().setAttributes(windowParams);
	}
	
	//Handle back press....
	@Override
    public void onBackPressed()
	{
		// After the default back handling, settingsFromGame and musicEnabled are cleared in shared
		// AppUtils state.
		super.onBackPressed();
    	
		AppUtils.settingsFromGame = false;
		AppUtils.musicEnabled = false;
	}
	
	@SuppressLint("NewApi") 
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Replaces the process-wide uncaught exception handler on every create.
		Thread.setDefaultUncaughtExceptionHandler(
            	new CrashHandler(App.getInstance().getBaseContext(),App.loadingIntent,AppUtils.filesPath,null));
    
    	AppUtils.activityStack.add(SettingsActivity.this); //add current to stack
    	
    	AppUtils.musicEnabled = true;
    	// Must come before setContentView, or requestWindowFeature throws.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	
    	setContentView(R.layout.settings);
    	
    	// setFinishOnTouchOutside needs API 11. With false, touches outside the window do not
    	// close it.
    	if(AppUtils.sdkAtLeast(11))
    	{
    		this.setFinishOnTouchOutside(false);
    	}
    	
    	tickIdle();
    	
    	heading      = (TextView)    findViewById(R.id.tvheading);
    	facebookText = (TextView)    findViewById(R.id.tvfacebook);
    	soundsText   = (TextView)    findViewById(R.id.tvsounds);
    	
    	settingsImage = (ImageView)  findViewById(R.id.imgsettings);
    	facebookImage = (ImageView)  findViewById(R.id.imgfacebook);
    	soundsImage   = (ImageView)  findViewById(R.id.imgsounds);
    	
    	facebookLayout= (LinearLayout) findViewById(R.id.llfacebook);
    	soundsLayout  = (LinearLayout) findViewById(R.id.llsounds); 
    	mainLayout    = (LinearLayout) findViewById(R.id.llmain);
    	
    	optionsScroll = (ScrollView) findViewById(R.id.svsettingoptions);
    	
    	/* set view properties */
    	//heading..
    	heading.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(0.06 * 
				windowParams.height));
		// With a window 600 px high, the heading text set above is 36 px and each margin is 12 px.
		headingParams = new LinearLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		headingParams.gravity = Gravity.CENTER_HORIZONTAL;
		headingParams.topMargin = (int)(windowParams.height * 0.02);
		headingParams.bottomMargin = (int)(windowParams.height * 0.02);
		heading.setLayoutParams(headingParams);
    	
    	//settings image
		settingsImageParams = new LinearLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// The settings image is 20% of the window height, 120 px for 600. The option text size
		// further down is derived from this value.
		settingsImageParams.height = (int)(windowParams.height * 0.2);
		settingsImageParams.gravity = Gravity.CENTER_HORIZONTAL; 
		settingsImageParams.bottomMargin = (int)(windowParams.height * 0.02);
		settingsImage.setLayoutParams(settingsImageParams);
		
		//facebook and sounds image
		iconParams = new LinearLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// Icons are an eighth of the window width using integer division, so 850 gives 106 px. The
		// height stays WRAP_CONTENT.
		iconParams.width = windowParams.width/8;
		
		facebookImage.setLayoutParams(iconParams);
		soundsImage.setLayoutParams(iconParams);
		
		//scroll
		scrollParams = new LinearLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		scrollParams.gravity = Gravity.CENTER_HORIZONTAL; 
		// The scroll area is 80% of the width and 60% of the height, 680 by 360 px for an 850 by
		// 600 window, with a fixed 20 px top margin.
		scrollParams.topMargin = 20;
		scrollParams.width = (int)(windowParams.width * 0.80);
		scrollParams.height = (int)(windowParams.height * 0.60);
		
		optionsScroll.setLayoutParams(scrollParams);
		
		//facebook and sounds options
		facebookLayoutParams = new LinearLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// Option rows are 90% of the scroll width, 612 px for 680. The sounds row copies this
		// width so both rows line up.
		facebookLayoutParams.width = (int)(scrollParams.width * 0.90);
		facebookLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		facebookLayout.setLayoutParams(facebookLayoutParams);
		
		soundsLayoutParams = new LinearLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		soundsLayoutParams.width = facebookLayoutParams.width;
		soundsLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		soundsLayoutParams.topMargin = 10;
		soundsLayout.setLayoutParams(soundsLayoutParams);
		
		//option text scaled to the settings image height
		facebookText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(settingsImageParams.height * 0.2));
		soundsText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(settingsImageParams.height * 0.2));
		
		//set click listeners...
		facebookLayout.setClickable(true);
		soundsLayout.setClickable(true);
		
		//facebook
		facebookClickListener = new SettingsFacebookOpenListener(SettingsActivity.this);
		facebookLayout.setOnClickListener(facebookClickListener); 
		
		//sounds
		soundsClickListener = new SettingsSoundsOpenListener(SettingsActivity.this);
		soundsLayout.setOnClickListener(soundsClickListener);
	}
	
	public void openFacebookSettings(View vClicked)
	{
		
	}
	
	@Override
	protected void onPause()
	{
		// Background music pauses and resumes with this window through AppUtils.
		super.onPause();
		AppUtils.pauseMusic();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();	
		AppUtils.resumeMusic();
	}
	
	 @Override
	 public boolean onTouch(View v,MotionEvent e)
	 {
	 	//reset idle timer
	 	Log.e("APP","onTouch called!");
	 		
	 	// Only ACTION_DOWN resets the idle timer, so it happens once per gesture. Returning false
	 	// leaves the event to the view's other handlers.
	 	if(e.getAction() == MotionEvent.ACTION_DOWN)
	 	{
	 		SettingsActivity.super.resetIdle();
	 	}
	 	 
	 	return false;
	 }
}
