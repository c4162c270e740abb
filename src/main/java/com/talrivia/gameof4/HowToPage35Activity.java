/*
 * Shows a help page in a window smaller than the screen, with a heading, text, a label, a
 * four-by-four grid of card images and back and next image buttons. onCreate installs a crash
 * handler, adds this activity to AppUtils.activityStack and inflates the layout. It must then run
 * applyWindowLayout, findViews and applyLayoutParams in that order, because every size is taken
 * from windowParams and the views must exist before they are sized. onResume fills the grid from
 * one of two fixed arrangements, chosen by AppUtils.cardsLoaded, sets the button images and
 * resumes music; onPause pauses it. Tapping back or next plays a click animation whose listener
 * receives this activity and the tapped view.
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

import unnamed.CrashHandler;
import unnamed.HowToPage35NextListener;
import unnamed.HowToPage35BackListener;
import unnamed.AppUtils;

public class HowToPage35Activity extends Activity {

    /**
     * Grid cells named by row and then column. They share one params object from applyLayoutParams
     * and get their bitmaps in loadCardImages.
     */
    private ImageView cardr1c1, cardr1c2, cardr1c3, cardr1c4;
    private ImageView cardr2c1, cardr2c2, cardr2c3, cardr2c4;
    private ImageView cardr3c1, cardr3c2, cardr3c3, cardr3c4;
    private ImageView cardr4c1, cardr4c2, cardr4c3, cardr4c4;

    private TextView heading, actionText ;
    private ImageView backButton, nextButton;
    private TextView label1;

    private LinearLayout cardTable, navLayout;

    private LinearLayout.LayoutParams headingParams, buttonParams, actionTextParams, label1Params;
    private LinearLayout.LayoutParams cardTableParams, navParams, cardParams;
    /**
     * Set by applyWindowLayout and read by applyLayoutParams for every fraction-based size.
     */
    private WindowManager.LayoutParams windowParams;


    /**
     * Loads a card bitmap through AppUtils.loadCardBitmap with the application context.
     * loadCardImages uses it when AppUtils.cardsLoaded is true.
     */
    private Bitmap loadBitmap(String id) {
        return  AppUtils.loadCardBitmap(id, getApplicationContext());
    }
    
    /**
     * Takes the images from AppUtils.bitmapCache under the keys back and next. It runs after
     * loadCardImages in onResume.
     */
    private void updateNavButtons() {
        backButton.setImageBitmap(AppUtils.bitmapCache.getBitmap("back"));
        nextButton.setImageBitmap(AppUtils.bitmapCache.getBitmap("next"));
    }
    
    // Detaches background drawables and removes child views so they can be freed.
    private void recycleViews(View view) {

            // Clears the drawable's callback so it no longer points back at the view being
            // dropped.
            if (view.getBackground() != null) {
                view.getBackground().setCallback(null);
            }

            // AdapterView is excluded because its removeAllViews throws
            // UnsupportedOperationException. Any other group has its children handled depth first,
            // and then it is emptied.
            if (view instanceof ViewGroup && !(view instanceof AdapterView)) {

                // Removal happens only after the loop, so the child count stays fixed and each
                // child is visited once.
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    recycleViews(((ViewGroup) view).getChildAt(i));
                }
                ((ViewGroup) view).removeAllViews();
            }
    }

    /**
     * Reads a card bitmap from AppUtils.imageCache by key with no context. loadCardImages uses it
     * when AppUtils.cardsLoaded is false.
     */
    private Bitmap loadBitmapWithContext(String id) {
        return AppUtils.imageCache.getBitmap(id);
    }
    
    /**
     * Must run before applyLayoutParams, which reads windowParams. With displayHeight 1000 and
     * displayWidth 600, the window is 800 high, 510 wide and placed 100 px below the top.
     */
    private void applyWindowLayout() 
	{
	    // Changes to these attributes take effect only when they are handed back through
	    // setAttributes below.
	    windowParams = getWindow().getAttributes();
	    windowParams.height = (int) (0.8 * AppUtils.displayHeight);
	    windowParams.width = (int) (0.85 * AppUtils.displayWidth);
	    // With TOP gravity, y is measured from the top, so a 10% offset plus an 80% height leaves
	    // a 10% gap below as well: 100 + 800 of 1000 px.
	    windowParams.gravity = Gravity.CENTER_HORIZONTAL
	            | Gravity.TOP;
	    windowParams.y = (int) (0.1 * AppUtils.displayHeight);
	    getWindow().setAttributes(windowParams);
	}
    
    /**
     * Each branch places a different fixed arrangement of keys. For example, row one reads c4, s4,
     * ca, s9 when cardsLoaded is true and s4, h4, ca, s9 when it is false. So what the grid shows
     * depends on the flag, not only where the bitmaps come from. Row four and the last two cells
     * of row one match in both.
     */
    @SuppressWarnings("deprecation")
	private void loadCardImages() {

        if(AppUtils.cardsLoaded) {

            // Some keys repeat in this branch (s4, c4 and d4 each fill two cells), so one image
            // can appear twice.
            cardr1c1.setImageBitmap(loadBitmap("c4")); 
            cardr1c2.setImageBitmap(loadBitmap("s4")); 
            cardr1c3.setImageBitmap(loadBitmap("ca")); 
            cardr1c4.setImageBitmap(loadBitmap("s9")); 

            cardr2c1.setImageBitmap(loadBitmap("s4"));
            cardr2c2.setImageBitmap(loadBitmap("d4"));
            cardr2c3.setImageBitmap(loadBitmap("dk")); 
            cardr2c4.setImageBitmap(loadBitmap("d4")); 

            cardr3c1.setImageBitmap(loadBitmap("d3")); 
            cardr3c2.setImageBitmap(loadBitmap("h4")); 
            cardr3c3.setImageBitmap(loadBitmap("h7")); 
            cardr3c4.setImageBitmap(loadBitmap("c4")); 

            cardr4c1.setImageBitmap(loadBitmap("s3")); 
            cardr4c2.setImageBitmap(loadBitmap("ck")); 
            cardr4c3.setImageBitmap(loadBitmap("c8")); 
            cardr4c4.setImageBitmap(loadBitmap("h2")); 



        } else {

            // This branch repeats only s4, which fills cells in row one and row two.
            cardr1c1.setImageBitmap(loadBitmapWithContext("s4")); 
            cardr1c2.setImageBitmap(loadBitmapWithContext("h4")); 
            cardr1c3.setImageBitmap(loadBitmapWithContext("ca")); 
            cardr1c4.setImageBitmap(loadBitmapWithContext("s9")); 

            cardr2c1.setImageBitmap(loadBitmapWithContext("s4"));
            cardr2c2.setImageBitmap(loadBitmapWithContext("c4"));
            cardr2c3.setImageBitmap(loadBitmapWithContext("c3")); 
            cardr2c4.setImageBitmap(loadBitmapWithContext("d6")); 

            cardr3c1.setImageBitmap(loadBitmapWithContext("dk")); 
            cardr3c2.setImageBitmap(loadBitmapWithContext("d3")); 
            cardr3c3.setImageBitmap(loadBitmapWithContext("dj")); 
            cardr3c4.setImageBitmap(loadBitmapWithContext("c2")); 

            cardr4c1.setImageBitmap(loadBitmapWithContext("s3")); 
            cardr4c2.setImageBitmap(loadBitmapWithContext("ck")); 
            cardr4c3.setImageBitmap(loadBitmapWithContext("c8")); 
            cardr4c4.setImageBitmap(loadBitmapWithContext("h2")); 


        }



    }


    /**
     * Binds fields to views in R.layout.howtopage35. It must follow setContentView, since
     * findViewById looks only in the inflated content, and must precede applyLayoutParams and
     * loadCardImages.
     */
    private void findViews() {

        heading = (TextView) findViewById(R.id.tvheading);
        actionText = (TextView) findViewById(R.id.tvActionText);
        label1 = (TextView) findViewById(R.id.tvLabel1);

        cardTable = (LinearLayout) findViewById(R.id.tblcards);
        navLayout = (LinearLayout) findViewById(R.id.llnav);
 
        backButton = (ImageView) findViewById(R.id.imgback);
        nextButton = (ImageView) findViewById(R.id.imgnext);

        cardr1c1 = (ImageView) findViewById(R.id.imgr1c1);
        cardr1c2 = (ImageView) findViewById(R.id.imgr1c2);
        cardr1c3 = (ImageView) findViewById(R.id.imgr1c3);
        cardr1c4 = (ImageView) findViewById(R.id.imgr1c4);

        cardr2c1 = (ImageView) findViewById(R.id.imgr2c1);
        cardr2c2 = (ImageView) findViewById(R.id.imgr2c2);
        cardr2c3 = (ImageView) findViewById(R.id.imgr2c3);
        cardr2c4 = (ImageView) findViewById(R.id.imgr2c4);

        cardr3c1 = (ImageView) findViewById(R.id.imgr3c1);
        cardr3c2 = (ImageView) findViewById(R.id.imgr3c2);
        cardr3c3 = (ImageView) findViewById(R.id.imgr3c3);
        cardr3c4 = (ImageView) findViewById(R.id.imgr3c4);

        cardr4c1 = (ImageView) findViewById(R.id.imgr4c1);
        cardr4c2 = (ImageView) findViewById(R.id.imgr4c2);
        cardr4c3 = (ImageView) findViewById(R.id.imgr4c3);
        cardr4c4 = (ImageView) findViewById(R.id.imgr4c4);
    }
    
    /**
     * Sizes views from windowParams. For a window 800 high and 510 wide: label text 32 px, card
     * table 408 wide and 456 high, cards 456/4 = 114 then ×0.8 = 91 px high, nav bar 408 by 80,
     * buttons 72 high.
     */
    private void applyLayoutParams() {

        heading.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(0.045  * windowParams.height)); // sets text size to 4.5% of window height
        headingParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        headingParams.gravity = Gravity.CENTER_HORIZONTAL;
        headingParams.topMargin = (int) (0.02 * windowParams.height); // sets margin to 2% of window height
        headingParams.bottomMargin = (int) (0.02 * windowParams.height); // sets margin to 2% of window height
        heading.setLayoutParams(headingParams);

        // Reuses the params the layout gave actionText and changes only its text size. The cast
        // holds only if those params are LinearLayout.LayoutParams.
        actionTextParams = (LinearLayout.LayoutParams) actionText.getLayoutParams();
        actionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(0.03  * windowParams.height)); // sets text size to 3% of window height
        actionText.setLayoutParams(actionTextParams);

        label1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(0.04  * windowParams.height)); // sets text size to 4% of window height
        label1Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        label1Params.gravity = Gravity.CENTER_HORIZONTAL;
        label1Params.topMargin = (int) (0.02 * windowParams.height); // sets margin to 2% of window height
        label1Params.bottomMargin = (int) (0.01 * windowParams.height); // sets margin to 1% of window height
        label1.setLayoutParams(label1Params);

        cardTableParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        cardTableParams.gravity = Gravity.CENTER_HORIZONTAL;
        cardTableParams.width = (int) (windowParams.width * 0.8);
        cardTableParams.height = (int) (windowParams.height * .57);
        cardTable.setLayoutParams(cardTableParams);

        // TableLayout.LayoutParams extends LinearLayout.LayoutParams, so it fits the field. One
        // shared instance sizes all sixteen cells, so any change to it reaches every card.
        cardParams = new TableLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Integer division happens before the 0.80 factor, so 459/4 is 114 and the card is 91 px
        // high.
        cardParams.height = (int) ( ( cardTableParams.height / 4 ) * .80); // sets card height to 80% of a quarter of the card table height
        // Fixed pixel margins that stay the same whatever the window size.
        cardParams.rightMargin = 10;
        cardParams.bottomMargin =  10;

        cardr1c1.setLayoutParams(cardParams);
        cardr1c2.setLayoutParams(cardParams);
        cardr1c3.setLayoutParams(cardParams);
        cardr1c4.setLayoutParams(cardParams);


        cardr2c1.setLayoutParams(cardParams);
        cardr2c2.setLayoutParams(cardParams);
        cardr2c3.setLayoutParams(cardParams);
        cardr2c4.setLayoutParams(cardParams);


        cardr3c1.setLayoutParams(cardParams);
        cardr3c2.setLayoutParams(cardParams);
        cardr3c3.setLayoutParams(cardParams);
        cardr3c4.setLayoutParams(cardParams);


        cardr4c1.setLayoutParams(cardParams);
        cardr4c2.setLayoutParams(cardParams);
        cardr4c3.setLayoutParams(cardParams);
        cardr4c4.setLayoutParams(cardParams);



        navParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        navParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        navParams.width = (int) (0.8 * windowParams.width);
        navParams.height = (int) (0.1 * windowParams.height);
        navLayout.setLayoutParams(navParams);


        buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // Button height is 90% of the nav bar height. Both buttons share this object, including
        // its 30 px right margin.
        buttonParams.height = (int) (0.9 * navParams.height);
        buttonParams.rightMargin = 30;
        backButton.setLayoutParams(buttonParams);         
        nextButton.setLayoutParams(buttonParams);            


    }
    /**
     * Matches the public (View) signature used by android:onClick. It starts R.anim.clickanim on
     * the tapped view without keeping the end state, and a HowToPage35BackListener holding this
     * activity and the view receives the animation callbacks.
     */
    public void backPage(View view) {
		Animation myFadeInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.clickanim);
		myFadeInAnimation.setFillAfter(false);		
		view.setAnimation(myFadeInAnimation);
		myFadeInAnimation
				.setAnimationListener(new HowToPage35BackListener(
						this, view));

		view.startAnimation(myFadeInAnimation);
	}
    
    /**
     * Same as backPage, except that a HowToPage35NextListener receives the callbacks.
     */
    public void nextPage(View view) {
 		Animation myFadeInAnimation = AnimationUtils.loadAnimation(this,
 				R.anim.clickanim);
 		myFadeInAnimation.setFillAfter(false);		
 		view.setAnimation(myFadeInAnimation);
 		myFadeInAnimation
 				.setAnimationListener(new HowToPage35NextListener(
 						this, view));

 		view.startAnimation(myFadeInAnimation);
 	}


    @Override
    public void onBackPressed() {
        // After the default back handling runs, the shared AppUtils flags for music and
        // help-from-game are cleared.
        super.onBackPressed();
		AppUtils.musicEnabled = false;
		AppUtils.helpFromGame = false;
    }

    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the process-wide default uncaught-exception handler on every creation, so a crash
        // on any thread reaches a CrashHandler built from App state.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(
                App.getInstance().getBaseContext() , App.loadingIntent ,
                AppUtils.filesPath , null));
        AppUtils.musicEnabled = true;
        AppUtils.activityStack.add(this);
        
        // This must be called before setContentView, or Android throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.howtopage35);

        // setFinishOnTouchOutside was added in API 11. The check avoids calling it on earlier
        // versions, and the NewApi suppression covers this call.
        if(AppUtils.sdkAtLeast(11)) {
        	setFinishOnTouchOutside(false);
        }
        applyWindowLayout();
        findViews();
        applyLayoutParams();

    }
    @Override
	protected void onDestroy() 
	{
	    Log.i("DESTORY"," HowToPage3Activity onDestroy called!!!!");
	    super.onDestroy();
	    // Card rows are unbound only when AppUtils.copyDone is set. Each row id must exist, or
	    // recycleViews gets null and throws NullPointerException.
	    if(AppUtils.copyDone) {
		    Log.i("DESTROY"," HowToPage3Activity onDestroy  Unbinding...");		
		    recycleViews(findViewById(R.id.tableRow1));
		    recycleViews(findViewById(R.id.tableRow2));
		    recycleViews(findViewById(R.id.tableRow3));
		    recycleViews(findViewById(R.id.tableRow4));
		    System.gc();
	    }
        AppUtils.logMemoryStats();
	}


    @Override
	protected void onPause() {
		Log.i("PAUSE", "onPause called!!!!!");
		super.onPause();
		// Requests a collection so that the memory figures logged next reflect freed objects, if
		// the VM acts on the request.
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
	 
		// Card and button bitmaps are set on every resume, with memory logged before and after
		// each step.
		loadCardImages();
		Log.i("MEMORY", " Before Loading Nav Buttons");
		AppUtils.logMemoryStats();
	 
		updateNavButtons();
		Log.i("MEMORY", " onResume Completed");
		AppUtils.logMemoryStats();
		AppUtils.resumeMusic();
	}
  
}
