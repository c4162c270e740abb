/*
 * Runs one timed round of a four-row card-matching game as an Android activity. onCreate sizes the
 * layout from AppUtils dimensions, builds the scoring rules, starts the timer and sets up the
 * social-network session. A fresh onResume then paints the artwork, deals four shuffled decks,
 * possibly seeded with an extra-play run, into scrollable rows, and announces the round. Scoring
 * happens in checkMatches, reached through checkAllLoaded: it evaluates every rule against
 * cardsByRow and turns matched cards face-down. AppUtils static flags such as gameInterrupted tie
 * pauses to onResume, and listener classes reach private state through the static accessors at the
 * end.
 */
package com.talrivia.gameof4;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings.Secure;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestBatch;
import com.facebook.Session;
import com.facebook.SessionState;
import com.google.ads.AdView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.ConnectivityChecker;
import unnamed.GameSettings;
import unnamed.CrashHandler;
import unnamed.Card;
import unnamed.AppUtils;
import unnamed.LinePattern;
import unnamed.GameTimerTask;
import unnamed.GameEndCloseListener;
import unnamed.NewGameClickListener;
import unnamed.GameDialogShowListener;
import unnamed.ContinueClickListener;
import unnamed.CloseGameAnimationListener;
import unnamed.PointRequestCallback;
import unnamed.ScoreRequestCallback;
import unnamed.SettingsAnimationListener;
import unnamed.HowToPlayAnimationListener;
import unnamed.MeRequestCallback;
import unnamed.PollRunnable;
import unnamed.PauseAnimationListener;
import unnamed.NewGameAnimationListener;
import unnamed.RowTouchListener;
import unnamed.RowScrollStoppedListener;
import unnamed.SoundPreparedListener;
import unnamed.SoundCompletionListener;
import unnamed.ScrollRowRunnable;
import unnamed.SessionCallback;

/**
 * Activity for the game board. It extends TimedActivity for the idle timer, and it is its own
 * touch listener so that a press on the main layout or on any row resets that timer.
 */
@SuppressLint("NewApi")
public class test extends TimedActivity implements View.OnTouchListener{
	/**
	 * The single publish permission that postScore checks with isSubsetOf before posting, and
	 * requests when it is missing and the session is not open.
	 */
	private static final List<String> publishPermissions = Arrays.asList(new String[]{"publish_actions"});

	LinearLayout.LayoutParams headerParams;LinearLayout.LayoutParams header2Params;LinearLayout.LayoutParams bodyParams;LinearLayout.LayoutParams tableBottomParams;LinearLayout.LayoutParams adSectionParams;
	LinearLayout.LayoutParams header1LeftParams;LinearLayout.LayoutParams header1RightParams;LinearLayout.LayoutParams  footerLeftParams;LinearLayout.LayoutParams footerRightParams;
	LinearLayout.LayoutParams adRowParams;
	public Dialog pauseDialog;
	ImageView continueButton;
	public ImageView shareButton;
	LinearLayout header1;public LinearLayout header2;
	FrameLayout adContainer;
	int screenHeight;
	int screenWidth;
	LinearLayout llMain;
	ImageView exitButton;ImageView settingsButton;ImageView pauseButton;ImageView restartButton;ImageView helpButton;
	LinearLayout mainLayout;

    String logTag = "TEST";
    /**
     * Sum from the most recent scoring check. checkMatches overwrites it only when that sum is
     * above zero, and refreshMatchView shows it as the "+" label beside the flipped cards.
     */
    int points =0;
    
    /**
     * The four cards last turned face-down by a flip helper. refreshMatchView draws all four in
     * header2, so every one must be non-null before it runs.
     */
    private Card matchCard1,matchCard2,matchCard3,matchCard4;
	  
    /**
     * Kept from onCreate so that postScore can hand it to initSession when it retries without a
     * usable session.
     */
    private Bundle savedState;
	private AdView bannerAd;
	private ProgressDialog progressDialog;
	private GameSettings settings;
	private ConnectivityChecker networkChecker;
	private Analytics analytics;
	private Session.StatusCallback sessionCallback;
	private HorizontalScrollViewPlus scroll1;
	private HorizontalScrollViewPlus scroll2;
	private HorizontalScrollViewPlus scroll3;
	private HorizontalScrollViewPlus scroll4;
	private LinearLayout row1;
	private LinearLayout row2;
	private LinearLayout row3;
	private LinearLayout row4;
	private TextView pointsText;
	private TextView clockText;
	ImageView clockIcon;
	LinearLayout header1Left;LinearLayout header1Right;LinearLayout footerLeft;LinearLayout footerRight;
	LinearLayout tableBottom;
	LinearLayout bodyLayout;
	LinearLayout adSection;
	private Display display;
    int screenWidthPx,screenHeightPx;
	private  Typeface font;
	/**
	 * Per-row offsets, set only through setCursor1 to setCursor4, that the flip helpers add to a
	 * column number to get a child index in row1 to row4. Example: cursor2 = 7 with column 1 in
	 * refreshRowByIndex gives child 7 of row2.
	 */
	private int cursor1 = 0;
    private int cursor2 = 0;
    private int cursor3 = 0;
    private int cursor4 = 0;

	/**
	 * Readiness flags set from outside through setSessionReady, setRowsReady and setCardsReady;
	 * isAllReady needs all three to be true.
	 */
	private boolean sessionReady = false;
	private boolean rowsReady = false;
	private boolean cardsReady = false;
	private boolean sharePending = false;
	private MediaPlayer sound = null;

	/**
	 * Scoring rules, filled once by buildCardRules in onCreate. checkMatches walks them in
	 * insertion order, first to score and then to flip.
	 */
	List<LinePattern> cardRules = new ArrayList<LinePattern>();
	/**
	 * Keyed by row number 1 to 4, the keys takeCardFromRow and refreshRowByIndex use. Each array
	 * is indexed by column 0 to 3, and logRows reads exactly those four slots, so each array needs
	 * at least four entries.
	 */
	public HashMap<Integer,Card[]> cardsByRow = new HashMap<Integer,Card[]>();
    /**
     * Width of one card cell in px. onCreate replaces this default with a quarter of the display
     * width, so four cells fill the screen.
     */
    private int cardWidth = 50;
	public String logTagGame = "TESTING";
	/**
	 * Every deck and row holds deckSize cards, and the extra-play index ranges in dealExtraPlay
	 * are derived from it. With 52 they run 0 to 48 and 0 to 49.
	 */
	public int deckSize = 52;
	private Card[] deck0 = new Card[deckSize];
	/**
	 * deck1 to deck4 feed row1 to row4. Index i of a deck is the card shown by child i of its row,
	 * and takeCardFromRow relies on that when it turns both face-down.
	 */
	private Card[] deck1 = new Card[deckSize];
	private Card[] deck2 = new Card[deckSize];
	private Card[] deck3 = new Card[deckSize];
	private Card[] deck4 = new Card[deckSize];
	/**
	 * Reshuffled by dealExtraPlay; only its first card is used, as the seed for the extra-play
	 * cards.
	 */
	private Card[] extraDeck = new Card[deckSize];

	String[][] rowLabels = new String[4][4];
	int[] rowCounts = new int[4];
	int screenWidthPxStart = 0;
	int screenHeightPxStart = 0;
	int loadedBytes = 0;
	/**
	 * Running totals for the round. The game-end dialog shows them and shareScore posts them.
	 */
	public  int   totalPoints = 0;
	public  int   matchCount = 0;
	/**
	 * Gate for markPaused. onCreate and onResume set it before rerunning timerRunnable.
	 */
	public boolean canPost = false;
	public  int   timeLeft = 4;
	public  int   timeMax = 4;
	public  boolean isPaused = false;
	/**
	 * Worked out during field initialisation from the 4 and 4 above: computeTime(4, 4, false)
	 * gives 4 + 4 * 60 = 244 seconds.
	 */
	public int timeBudget = computeTime(timeLeft,timeMax,isPaused);
	private boolean permissionsRequested = false;

	/**
	 * Handler and GameTimerTask for the round clock. onCreate and onResume call run() on the task
	 * directly rather than posting it.
	 */
	public Handler timerHandler = new Handler();
	public Runnable timerRunnable = new GameTimerTask(this);
	 /**
	  * pollHandler, pollRunnable, polling and pollInterval carry the two-call handshake in
	  * checkAllLoaded.
	  */
	 Handler pollHandler = new Handler();
	 public Runnable pollRunnable = new PollRunnable(this);
	    public int pollDelay = 1000;
	    public boolean polling = false;
	    int pollInterval = 500;
	    /**
	     * shareAttempts counts postScore retries; it is capped at 7 and reset to 0 when sharing
	     * gives up. shareDone, which the shown code never sets, stops the give-up toast when true.
	     */
	    public int shareAttempts = 0;
	    public boolean shareDone = false;

	/**
	 * Deals a fresh board. The full card cache is shuffled four separate times, then dealExtraPlay
	 * may overwrite runs inside those decks, so it must run before loadRow turns them into images.
	 * announce comes last and also reloads the ad banner.
	 */
	private void loadCards(){
		deck1 = shuffleCards(AppUtils.cardCache, deckSize);
		deck2 = shuffleCards(AppUtils.cardCache, deckSize);
		deck3 = shuffleCards(AppUtils.cardCache, deckSize);
		deck4 = shuffleCards(AppUtils.cardCache, deckSize);
		Log.e("MEMORY", "loadCards() - Shuffle Completed");
		dealExtraPlay();
		Log.e("MEMORY", "loadCards() - XtraPlay Completed");
	
		loadRow(row1, scroll1, deck1, deckSize,1);
		loadRow(row2, scroll2, deck2, deckSize,2);
		loadRow(row3, scroll3, deck3, deckSize,3);
		loadRow(row4, scroll4, deck4, deckSize,4);
		Log.i("MEMORY", "loadCards() - loadSVs Compeleted");

			announce();
			Log.i("MEMORY", "loadCards() - anouncePlay Completed");

	}
	/**
	 * Called from onDestroy. It does nothing unless AppUtils.copyDone is set and llMain was found;
	 * otherwise it strips llMain through recycleView and then requests a garbage collection.
	 */
	private void releaseViews(){
		if(!AppUtils.copyDone || llMain == null){return;}
		recycleView(llMain);
		System.gc();
	}
	/**
	 * Sets the fixed artwork from AppUtils.bitmapCache. header1 and header2 both get the "bggtop"
	 * bitmap, each in its own BitmapDrawable, and the footer gets "bggtopflipped". onResume calls
	 * it only on a fresh deal, after onCreate has found every view.
	 */
	private void setImages(){
		Log.i("MEMORY", "setImages() Ran");
		
		Log.i("MEMORY", " Header BG from ASSETS");
		BitmapDrawable bmp1 = new BitmapDrawable(getResources(),AppUtils.bitmapCache.getBitmap("bggtop"));
		header1.setBackgroundDrawable(bmp1);
		
		Log.i("MEMORY", " Header2 BG from ASSETS");
		BitmapDrawable bmp2 = new BitmapDrawable(getResources(),AppUtils.bitmapCache.getBitmap("bggtop"));
		header2.setBackgroundDrawable(bmp2);

		Log.i("MEMORY", " Body BG from ASSETS");
		BitmapDrawable bmp3 = new BitmapDrawable(getResources(),AppUtils.bitmapCache.getBitmap("bggmid"));
		bodyLayout.setBackgroundDrawable(bmp3);
		
		Log.i("MEMORY", " Footer BG from ASSETS");
		BitmapDrawable bmp31 = new BitmapDrawable(getResources(),AppUtils.bitmapCache.getBitmap("bggtopflipped"));
		tableBottom.setBackgroundDrawable(bmp31);
		
		Log.i("MEMORY", " Clock Img from ASSETS");
		clockIcon.setImageBitmap(AppUtils.bitmapCache.getBitmap("clock"));
		
		Log.i("MEMORY", " Settings Img from ASSETS");
		settingsButton.setImageBitmap(AppUtils.bitmapCache.getBitmap("settings3"));
		
		Log.i("MEMORY", " Help Img from ASSETS");
		helpButton.setImageBitmap(AppUtils.bitmapCache.getBitmap("questionmark"));
	
		Log.i("MEMORY", " Help Img from ASSETS");
		restartButton.setImageBitmap(AppUtils.bitmapCache.getBitmap("restart"));
	
		Log.i("MEMORY", " Help Img from ASSETS");
		pauseButton.setImageBitmap(AppUtils.bitmapCache.getBitmap("redpause"));
	
		Log.i("MEMORY", " Exit Img from ASSETS");
		exitButton.setImageBitmap(AppUtils.bitmapCache.getBitmap("redx"));
		
		Log.i("MEMORY", " After Loading BGS");
		AppUtils.logMemoryStats();
	}
	    
	/**
	 * Builds the 19 scoring rules and appends them in order. checkMatches later reads each rule's
	 * points, mode, path, column and matched fields. A second call would list every rule twice, so
	 * onCreate calls it once.
	 */
	private void buildCardRules(){
		LinePattern card1 = new LinePattern(1, 1, false, 1, -1, 1);
		LinePattern card2 = new LinePattern(2, 1, false, 2, -1, 2);
		LinePattern card3 = new LinePattern(3, 1, false, 3, -1, 3);
		LinePattern card4 = new LinePattern(4, 1, false, 4, -1, 4);
		
		LinePattern card5 = new LinePattern(5, -1, false, 5, -1, -1);
		LinePattern card6 = new LinePattern(6, -2, false, 6, -1, -1);
		
		LinePattern card7 = new LinePattern(7, 0, false, 7, 1, -1);
		LinePattern card8 = new LinePattern(8, 0, false, 8, 2, -1);
		LinePattern card9 = new LinePattern(9, 0, false, 9, 3, -1);
		LinePattern card10 = new LinePattern(10, 0, false, 10, 4, -1);
		
		LinePattern card11 = new LinePattern(11, 4, false, 11, 1, 1);
		LinePattern card12 = new LinePattern(12, 4, false, 12, 1, 2);
		LinePattern card13 = new LinePattern(13, 4, false, 13, 1, 3);
		LinePattern card14 = new LinePattern(14, 4, false, 14, 2, 1);
		LinePattern card15 = new LinePattern(15, 4, false, 15, 2, 2);
		LinePattern card16 = new LinePattern(16, 4, false, 16, 2, 3);
		LinePattern card17 = new LinePattern(17, 4, false, 17, 3, 1);
		LinePattern card18 = new LinePattern(18, 4, false, 18, 3, 2);
		LinePattern card19 = new LinePattern(19, 4, false, 19, 3, 3);

		cardRules.add(card1);
		cardRules.add(card2);
		cardRules.add(card3);
		cardRules.add(card4);
		cardRules.add(card5);
		cardRules.add(card6);
		cardRules.add(card7);
		cardRules.add(card8);
		cardRules.add(card9);
		cardRules.add(card10);
		cardRules.add(card11);
		cardRules.add(card12);
		cardRules.add(card13);
		cardRules.add(card14);
		cardRules.add(card15);
		cardRules.add(card16);
		cardRules.add(card17);
		cardRules.add(card18);
		cardRules.add(card19);
	}
	/**
	 * Returns true only when sessionReady, rowsReady and cardsReady are all true; any false flag
	 * gives false.
	 */
	private boolean isAllReady(){
		if(sessionReady && rowsReady && cardsReady ){
			if(cardsReady) return true; 
		}else{
				return false;
		}
		return false;
	}

	/**
	 * True when every item of subset is contained in superset. An empty subset gives true;
	 * ["publish_actions"] against an empty superset gives false.
	 */
	private boolean isSubsetOf(Collection<String> subset, Collection<String> superset){
		for(String item : subset){
			if(!superset.contains(item)){
				return false;
			}
		}
		return true;
	}
	
    /**
     * Scores the current board and then flips the matched cards. Each rule evaluates cardsByRow.
     * Every rule that reports a match adds its points to the sum and adds one to matchCount.
     * Example: two matching rules worth 5 and 3 give points = 8, matchCount + 2 and totalPoints +
     * 8. The chime plays only when the sum is above zero and sound is enabled in settings.
     */
    private void checkMatches(){
    	int matchSum = 0;
        for(int i = 0;i < cardRules.size();i++){
    		LinePattern card = cardRules.get(i);
    		boolean canMatch = card.evaluate(cardsByRow);
    		if(canMatch){
    			matchSum = matchSum + card.points;
    			matchCount++;
    		}
    	}
    	// When nothing matched, points keeps its previous value, but totalPoints still gets the
    	// zero added and the label is rewritten.
    	if(matchSum > 0){
    		Log.i(logTagGame,"Points Earned: " + matchSum);
    		points = matchSum;
    		if(settings.isSoundEnabled()){
    			playChime();
    		}
    	}
    	totalPoints = totalPoints + matchSum;
    	pointsText.setText(AppUtils.formatNumber(totalPoints));
    	// Flips run in a second pass after scoring, so the face-down cards written into cardsByRow
    	// by one rule cannot change what a later rule evaluates. The mode picks the shape: 0 a
    	// whole row, 4 a 2x2 block, -1 and -2 the two diagonals, and 1 a column. Any other mode
    	// flips nothing.
    	for(int i = 0;i < cardRules.size();i++){
    		LinePattern card = cardRules.get(i);
    		if(card.matched){
    			switch(card.mode){
    			case 0:
    				flipRow(cardsByRow,card.path);
    				break;
    			case 4:
    				flipPair(cardsByRow,card.path, card.column);
    				break;
    			case -1:
					refreshRowsFromStart(cardsByRow);
    				break;
    			case -2:
    				refreshRows(cardsByRow);
    				break;
    			case 1:
    				refreshRowByIndex(cardsByRow, card.column);
    				break;
    			}
    		}
    	}

    }   

 /**
  * Debug dump of cardsByRow in ascending row order, one line per row with the names of columns 0
  * to 3.
  */
 private void logRows(){
    	Vector v1 = new Vector(cardsByRow.keySet());
        Collections.sort(v1);
        Enumeration en = v1.elements();
        while(en.hasMoreElements() ){
        	Integer row = (Integer)en.nextElement();
        	Card[] crds = cardsByRow.get(row);
        	Log.i(logTagGame, "Row: "+ row +"      1: " + crds[0].name + " 2: " + crds[1].name + " 3: " + crds[2].name + " 4: " + crds[3].name);
        }
    	
    }

	/**
	 * Inclusive at both ends. randomInt(0, 52) returns 0 to 52, because nextInt(53) yields 0 to 52
	 * before aStart is added.
	 */
	public static int randomInt(int aStart, int aEnd){
       return new Random().nextInt(aEnd - aStart + 1) + aStart;
	}
	
	/**
	 * Detaches each background drawable's callback, depth first, and then empties every ViewGroup
	 * it visits, so the drawables no longer hold the views.
	 */
	private void recycleView(View v) {
		
				if(v.getBackground() != null){
					Log.i("MEMORY", "MAIN - REMOVING Drawable");
					v.getBackground().setCallback(null);
				}
			
			// AdapterView is skipped because it throws UnsupportedOperationException from
			// removeAllViews; its children are left alone as well.
			if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					
						Log.i("MEMORY", "MAIN - REMOVING - " + ((ViewGroup) v).getChildAt(i).getId());
						recycleView(((ViewGroup) v).getChildAt(i));
						
				}
			
				((ViewGroup) v).removeAllViews();
			}

		}
	
	/**
	 * Appends one ImageView per card of deck to ll, so child i shows deck[i]. It then schedules a
	 * random starting scroll and attaches the row's touch and scroll-stopped listeners. ll is not
	 * cleared first. Bitmaps come from AppUtils.loadCardBitmap when AppUtils.cardsLoaded is set,
	 * otherwise from AppUtils.imageCache. loadedBytes keeps adding rowBytes times height across
	 * every call.
	 */
	@SuppressLint("ResourceAsColor")
	private void loadRow(LinearLayout ll,HorizontalScrollViewPlus sv,Card[] deck,int total,int targetRow){
		int scaledH = 0;
		
		for(int i = 0;i<total;i++){
			ImageView rowImage = new ImageView(this);
			Bitmap bitmap;
			if(AppUtils.cardsLoaded){
				bitmap = loadBitmap(deck[i].name);
				// Example: a 180 px wide ARGB_8888 bitmap has 720 row bytes, so at 270 px high it
				// adds 194,400 bytes to loadedBytes.
				int bytes1 = (bitmap.getRowBytes() * bitmap.getHeight());
				loadedBytes = loadedBytes + bytes1;
				Log.i("IMG", "SDCARD row: " + targetRow + " pos: " + i + " img: " + deck[i].name + " w: " + bitmap.getWidth() + "h: " + bitmap.getHeight() + " s: " + AppUtils.formatMemory(bytes1) + " ts:" + AppUtils.formatMemory(loadedBytes));
			}else{
				Log.i("MEMORY","Card From CACHEC: " + deck[i].name);
				bitmap = AppUtils.imageCache.getBitmap(deck[i].name);
				int bytes2 = (bitmap.getRowBytes() * bitmap.getHeight());
				loadedBytes = loadedBytes + bytes2;
				Log.i("IMG", "LOCAL row: " + targetRow + " pos: " + i + " img: " + deck[i].name + " w: " + bitmap.getWidth() + "h: " + bitmap.getHeight() + " s: " + AppUtils.formatMemory(bytes2) + " ts:" + AppUtils.formatMemory(loadedBytes));
				AppUtils.logMemoryStats();
			}

			int cellWidth = cardWidth;
			if(AppUtils.cardsLoaded){
				scaledH = Double.valueOf(bitmap.getHeight() + bitmap.getHeight() * 0.1).intValue();
			}else{
				scaledH = Double.valueOf(bitmap.getHeight() + bitmap.getHeight() * 0.1).intValue();
			}

			// Each cell is exactly cardWidth wide and as tall as its bitmap, with 20 px below it.
			// Four cells therefore span the display when cardWidth is a quarter of its width.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cellWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.width = cellWidth;
			lp.bottomMargin = 20;
			if(AppUtils.cardsLoaded){
				lp.height =  bitmap.getHeight();
			}else{
				lp.height = bitmap.getHeight();
			}
		
			rowImage.setLayoutParams(lp);
			// For a card with this name, the card's own bitmap is drawn inset by 7 px inside a
			// filled rounded rectangle in the paint colour. The new bitmap is 1 px larger each
			// way, which leaves a border; other cards use the loaded bitmap as is.
			if(deck[i].name == "BYPASSTHIS"){

				int borderWidth = 7;
				Drawable d = getResources().getDrawable(R.drawable.roundedcorners);
	           
	            int targetWidth = deck[i].bitmap.getWidth();
	            int targetHeight = deck[i].bitmap.getHeight();
	     
	            RectF inside = new RectF(borderWidth, borderWidth, targetWidth-borderWidth, targetHeight-borderWidth); 
	            RectF outside = new RectF(0, 0, targetWidth, targetHeight); 
	             
	            Paint paint = new Paint();
	            paint.setColor(0xffffff00);
	            Bitmap newOutput = Bitmap.createBitmap(targetWidth+1, targetHeight+1, deck[i].bitmap.getConfig());
	             
	            Canvas frame = new Canvas(newOutput);
	            frame.drawRoundRect(outside, 5, 5, paint);
	            frame.drawBitmap(deck[i].bitmap, null, inside, null);
				rowImage.setImageBitmap(newOutput);
			}else{
				if(AppUtils.cardsLoaded){
				rowImage.setImageBitmap(bitmap);
				}else{
					rowImage.setImageBitmap(bitmap);
				}
			}
			ll.addView(rowImage);
			
		}
		// Picks the upper bound for the starting card index. Any pick above 44 (so max + 4 > 48)
		// falls back to 26. Example: 50 becomes 26, while 30 stays 30.
		int max = randomInt(0,deckSize);
		Log.e("MEMORY","onScrollStopped, ROW: "+targetRow+" - MAX_POSTION Calculated: " + max);
		if(max + 4 > deckSize - 4){
			max = (deckSize/2);
			Log.i("MEMORY", "onScrollStopped, ROW: "+targetRow+" - MAX_POSTION Recalculated: " + max);
		}
		int size = cardWidth;
		// The scroll offset is a whole number of cells. Example: a start index of 12 with
		// cardWidth 180 gives posX = 2160.
		int posX = randomInt(0, max) * size;
		scrollRowLater(sv, posX,targetRow);
		setRowListeners(sv,targetRow);
		
		float xPos = 0;
		float yPos = 0;
		long now = SystemClock.uptimeMillis();
		
		// synthetic ACTION_UP so the row's touch handling runs once
		MotionEvent tue = MotionEvent.obtain(now, now+100, MotionEvent.ACTION_UP, xPos, yPos, 0);
		sv.dispatchTouchEvent(tue);
	}

	/**
	 * The listeners get the activity, the row number and its scroll view, so each row reports on
	 * its own.
	 */
	private void setRowListeners(HorizontalScrollViewPlus sv,int row){
		sv.setOnTouchListener(new RowTouchListener(this,row,sv));
		sv.setOnScrollStoppedListener(new RowScrollStoppedListener(this,row,sv));

	}
	/**
	 * Defers the scroll by posting a ScrollRowRunnable to a Handler on this thread, so it runs
	 * after the current work such as onResume has returned rather than inside loadRow.
	 */
	private final void scrollRowLater(final HorizontalScrollViewPlus sv,final int posX,final int row){
		Handler handler  = new Handler();
		Runnable r = new ScrollRowRunnable(this, sv, posX, row);
		handler.post(r);
	}

	/**
	 * Flips the diagonal that runs from the top-right: row1 at cursor1 + 3 down to row4 at cursor4
	 * + 0. Each card's cardsByRow slot matches its column, 3, 2, 1, 0.
	 */
	private void refreshRows(HashMap<Integer, Card[]> cardsByRow){
		int cl1,cl2,cl3,cl4;
		cl1 = cursor1 + 3;
		cl2 = cursor2 + 2;
		cl3 = cursor3 + 1;
		cl4 = cursor4 + 0;
		matchCard1 = takeCardFromRow(row1,cl1,1, 3);
		matchCard2 = takeCardFromRow(row2,cl2,2, 2);
		matchCard3 = takeCardFromRow(row3,cl3,3,1);
		matchCard4 = takeCardFromRow(row4,cl4,4,0);
		refreshMatchView();
	}

	/**
	 * Writes the four extra cards into targetRow and the row below it. Cards 0 and 1 go at extra1
	 * and extra1 + 1 in the first, and cards 2 and 3 at extra2 and extra2 + 1 in the second. Only
	 * targetRow 1 to 3 change a deck, which matches the range of randomExtraRow(2). All four extra
	 * cards must be non-null because their names are read afterwards.
	 */
	private void shiftRowsPair(int targetRow, int extra1, int extra2, Card[] extraCards ){
		String rows = "";
		switch(targetRow){
		case 1:
			deck1 = mergeRowCards(1,deck1,extra1,extraCards);
			deck2 = mergeRowCards(2,deck2,extra2,extraCards);
			rows = "1 & 2";
			break;
		case 2:
			deck2 = mergeRowCards(1,deck2,extra1,extraCards);
			deck3 = mergeRowCards(2,deck3,extra2,extraCards);
			rows = "2 & 3";
			break;
		case 3:
			deck3 = mergeRowCards(1,deck3,extra1,extraCards);
			deck4 = mergeRowCards(2,deck4,extra2,extraCards);
			rows = "3 & 4";
			break;
		}
		
		String crds = "C: " + extraCards[0].name + ", " + extraCards[1].name + ", " + extraCards[2].name + ", " + extraCards[3].name;
		String log = "rows: " + rows + " i's: " + extra1+ ", " + extra2 + "\n" + crds;
	}
	
	/**
	 * Writes all four extra cards over positions extraI to extraI + 3 of one deck; targetRow 1 to
	 * 4 selects it. All four cards must be non-null because their names are read afterwards.
	 */
	private void shiftRow(int targetRow, int extraI, Card[] extraCards ){
		switch(targetRow){
		case 1:
			deck1 = mergeCards(deck1,extraI,extraCards);
			break;
		case 2:
			deck2 = mergeCards(deck2,extraI,extraCards);
			break;
		case 3:
			deck3 = mergeCards(deck3,extraI,extraCards);
			break;
		case 4:
			deck4 = mergeCards(deck4,extraI,extraCards);
			break;
		}
		
		String crds = "C: " + extraCards[0].name + ", " + extraCards[1].name + ", " + extraCards[2].name + ", " + extraCards[3].name;
		String log = "row: " + targetRow + " i: " + extraI + "\n" + crds;
	}	

	
	/**
	 * Turns one card face-down. The deck entry and the cardsByRow[targetRow][newRow] slot become
	 * AppUtils.backCard, and child index shows the "facedown1" bitmap. It returns the card that
	 * was there, which the callers store as a match card. For a targetRow outside 1 to 4 it
	 * returns null, though the image still flips.
	 */
	private Card takeCardFromRow(LinearLayout ll,int index,int targetRow,int newRow){
	
		Card card = null;
		boolean done = false;
		// The loop only bounds index: an index at or past the child count returns null and changes
		// nothing.
		for(int i = 0; i < ll.getChildCount(); i++){
			if(i == index){
				switch(targetRow){
				case 1:
					card = deck1[i];
					deck1[i] = AppUtils.backCard;
					done = true;
					break;
				case 2:
					card = deck2[i];
					deck2[i] = AppUtils.backCard;
					done = true;
					break;
				case 3:
					card = deck3[i];
					deck3[i] = AppUtils.backCard;
					done = true;
					break;
				case 4:
					card = deck4[i];
					deck4[i] = AppUtils.backCard;
					done = true;
					break;
				}
				// Requires an array in cardsByRow for targetRow; the put just stores the same
				// array back.
				if(done){
					Card[] tmp = cardsByRow.get(targetRow);
					tmp[newRow] = AppUtils.backCard;
					cardsByRow.put(targetRow, tmp);
				}
				ImageView iv = (ImageView) ll.getChildAt(i);
				Bitmap src = AppUtils.bitmapCache.getBitmap("facedown1");
				iv.setImageBitmap(src);
				return card;
			}
		}
		return null;
	}
	
	/**
	 * Copies the deck and overwrites a pair of slots from index onward. For targetRow 1 these come
	 * from extra cards 0 and 1, for 2 from cards 2 and 3, and for any other value from 0 and 1.
	 * Example: index 10 with targetRow 2 gives rowCards[10] = extra[2] and rowCards[11] =
	 * extra[3]. deckNum must not be longer than deckSize.
	 */
	private Card[] mergeRowCards(int targetRow,Card[] deckNum,int index,Card[] extraCards){
		Card[] rowCards = new Card[deckSize];
		// row 1 of a pair takes extra cards 0-1, row 2 takes cards 2-3
		int startPoint = 2;
		int endPoint;
		if(targetRow == 1){
			endPoint = 2;
			startPoint = 0;
		}else if(targetRow == 2){
			endPoint = 4;
		}else{
			endPoint = 2;
			startPoint = 0;
		}
		
		for(int i = 0;i < deckNum.length; i++){
			rowCards[i] = deckNum[i];
			if(i >= index && startPoint < endPoint){
				rowCards[i] = extraCards[startPoint];
				startPoint++;
			}
		}
		
		return  rowCards;
	}
	
	/**
	 * Copies the deck and overwrites four slots starting at index with extraCards[0] to
	 * extraCards[3]. Past those four, extraIndex keeps counting but writes nothing. Example: index
	 * 48 fills 48 to 51, the last four slots of a 52-card deck.
	 */
	private Card[] mergeCards(Card[] deckNum,int index,Card[] extraCards){
		Card[] rowCards = new Card[deckSize];
		int extraIndex = 0;
		
		for(int i = 0;i < deckNum.length; i++){
			rowCards[i] = deckNum[i];
			if(i >= index){
				if(extraIndex < 4){
					rowCards[i] = extraCards[extraIndex];
				}
				extraIndex++;
			}
		}
		
		return  rowCards;
	}

	/**
	 * When not paused, returns timeMax plus overtime minutes, in seconds; when paused, returns
	 * just timeMax. Example: (2, 30, false) gives 150 and (2, 30, true) gives 30.
	 */
	private int computeTime(int overtime,int timeMax,boolean paused){
		int seconds = 0;
		if(!paused){
			seconds = timeMax + overtime * 60;
		}else{
			seconds =timeMax;
		}
		return seconds;
	}
	/**
	 * Loads a card image by name through AppUtils with the application context, so the activity is
	 * not passed along.
	 */
	private Bitmap loadBitmap(String name){
		return AppUtils.loadCardBitmap(name, getApplicationContext());
	}
	/**
	 * Flips the diagonal that runs from the top-left: row1 at cursor1 + 0 down to row4 at cursor4
	 * + 3, clearing cardsByRow slots 0, 1, 2 and 3 in turn.
	 */
	private void refreshRowsFromStart(HashMap<Integer, Card[]> cardsByRow){
		int cl1,cl2,cl3,cl4;
		cl1 = cursor1 + 0;
		cl2 = cursor2 + 1;
		cl3 = cursor3 + 2;
		cl4 = cursor4 + 3;
		matchCard1 = takeCardFromRow(row1,cl1,1,0);
		matchCard2 = takeCardFromRow(row2,cl2,2,1);
		matchCard3 = takeCardFromRow(row3,cl3,3,2);
		matchCard4 = takeCardFromRow(row4,cl4,4,3);
		refreshMatchView();
	}
	/**
	 * index is a 1-based column, and slot index - 1 is cleared in every row's cardsByRow entry.
	 * Example: index 3 with cursors 0, 5, 10, 0 flips children 2, 7, 12 and 2.
	 */
	private void refreshRowByIndex(HashMap<Integer, Card[]> cardsByRow,int index){
		int cl1,cl2,cl3,cl4;
		cl1 = (index - 1) + cursor1;
		cl2 = (index - 1) + cursor2;
		cl3 = (index - 1) + cursor3;
		cl4 = (index - 1) + cursor4;
		
		Card[] crds1 = cardsByRow.get(1);
		Card[] crds2 = cardsByRow.get(2);
		Card[] crds3 = cardsByRow.get(3);
		Card[] crds4 = cardsByRow.get(4);
		
		matchCard1 = takeCardFromRow(row1,cl1,1,(index - 1));
		matchCard2 = takeCardFromRow(row2,cl2,2,(index - 1));
		matchCard3 = takeCardFromRow(row3,cl3,3,(index - 1));
		matchCard4 = takeCardFromRow(row4,cl4,4,(index - 1));
		
		refreshMatchView();
	}
	
/**
 * Flips a 2x2 block: columns index - 1 and index of targetRow and of the row below it. Example:
 * targetRow 2, index 2, cursor2 4 and cursor3 9 flip children 5 and 6 of row2 and 10 and 11 of
 * row3, clearing slots 1 and 2 of rows 2 and 3. Only targetRow 1 to 3 is handled.
 */
private void flipPair(HashMap<Integer, Card[]> cardsByRow,int targetRow,int index){
		
		int cl1,cl2,cl3,cl4;
		cl1 = (index - 1) + cursor1;
		cl2 = (index - 1) + cursor2;
		cl3 = (index - 1) + cursor3;
		cl4 = (index - 1) + cursor4;
		
		int ti = index - 1;
		
		switch(targetRow){
		case 1:
			matchCard1 = takeCardFromRow(row1,cl1,targetRow,(ti));
			matchCard2 = takeCardFromRow(row1,cl1+1,targetRow,(ti+1));
			matchCard3 = takeCardFromRow(row2,cl2,targetRow+1,(ti));
			matchCard4 = takeCardFromRow(row2,cl2+1,targetRow+1,(ti+1));
			break;
		case 2:
			matchCard1 = takeCardFromRow(row2,cl2,targetRow,(ti));
			matchCard2 = takeCardFromRow(row2,cl2+1,targetRow,index);
			matchCard3 = takeCardFromRow(row3,cl3,targetRow+1,(ti));
			matchCard4 = takeCardFromRow(row3,cl3+1,targetRow+1,(ti+1));
			break;
		case 3:
			matchCard1 = takeCardFromRow(row3,cl3,targetRow,(ti));
			matchCard2 = takeCardFromRow(row3,cl3+1,targetRow,index);
			matchCard3 = takeCardFromRow(row4,cl4,targetRow+1,(ti));
			matchCard4 = takeCardFromRow(row4,cl4+1,targetRow+1,(ti+1));
			break;
		}
		
		String crds = "FIP: " + matchCard1.name + ", " + matchCard2.name + ", " + matchCard3.name + ", " + matchCard4.name;
		Log.i("EXTRAPLAY",crds);

		refreshMatchView();
	}	

/**
 * Flips four consecutive children starting at the row's cursor and clears slots 0 to 3 of that row
 * in cardsByRow. Example: targetRow 3 with cursor3 20 flips children 20 to 23.
 */
private void flipRow(HashMap<Integer, Card[]> cardsByRow,int targetRow){
	Log.i("FLIP", "FLIP row " + targetRow);
	switch(targetRow){
	case 1:
		int cl1 = cursor1 + 0;
		matchCard1 = takeCardFromRow(row1,cl1,targetRow,0);
		matchCard2 = takeCardFromRow(row1,cl1+1,targetRow,1);
		matchCard3 = takeCardFromRow(row1,cl1+2,targetRow,2);
		matchCard4 = takeCardFromRow(row1,cl1+3,targetRow,3);
		break;
	case 2:
		int cl2 = cursor2 + 0;
		matchCard1 = takeCardFromRow(row2,cl2,targetRow,0);
		matchCard2 = takeCardFromRow(row2,cl2+1,targetRow,1);
		matchCard3 = takeCardFromRow(row2,cl2+2,targetRow,2);
		matchCard4 = takeCardFromRow(row2,cl2+3,targetRow,3);
		break;
	case 3:
		int cl3 = cursor3 + 0;
		matchCard1 = takeCardFromRow(row3,cl3,targetRow,0);
		matchCard2 = takeCardFromRow(row3,cl3+1,targetRow,1);
		matchCard3 = takeCardFromRow(row3,cl3+2,targetRow,2);
		matchCard4 = takeCardFromRow(row3,cl3+3,targetRow,3);
		break;
	case 4:
		int cl4 = cursor4 + 0;
		matchCard1 = takeCardFromRow(row4,cl4,targetRow,0);
		matchCard2 = takeCardFromRow(row4,cl4+1,targetRow,1);
		matchCard3 = takeCardFromRow(row4,cl4+2,targetRow,2);
		matchCard4 = takeCardFromRow(row4,cl4+3,targetRow,3);
		break;
	}
	refreshMatchView();
}
	/**
	 * Returns 1, 2, 3 or 4 with equal chance by shuffling the list and taking its head.
	 */
	public int randomType(){
		 List<Integer> types = new ArrayList<Integer>();
		 types.add(1); types.add(2); types.add(3); types.add(4);
		 Collections.shuffle(types);
		 return types.get(0);
	}
	/**
	 * For used = 2 it returns a row from 1 to 3, so a pair always has a row below it; for 4 it
	 * returns a row from 1 to 4. Any other value returns 0, which makes dealExtraPlay skip the
	 * extra play.
	 */
	public int randomExtraRow(int used){
		List<Integer> values = new ArrayList<Integer>();
		if(used == 2){
			values.add(1); values.add(2); values.add(3);
		}else if(used == 4){
			values.add(1); values.add(2); values.add(3); values.add(4);
		}else{
			return 0;
		}
		 Collections.shuffle(values);
		 
		 return values.get(0);
	}
	/**
	 * Returns 2 or 4 with equal chance: how many rows the extra play spreads over, two rows or one
	 * row of four.
	 */
	public int randomExtraPick(){
		 List<Integer> array = new ArrayList<Integer>();
		 array.add(2); array.add(4);
		 Collections.shuffle(array);
		 Log.i("EXTRAPLAY", "array: " + array.get(0) + ", " + array.get(1) );
		 return array.get(0);
	}
	
	/**
	 * The offset from the top is 18% of AppUtils.bodyHeight. Example: 1000 gives 180 px.
	 */
	private void showToast(String msg){
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        int h = (int) ((AppUtils.bodyHeight * 0.18));
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, h);
        
        // A text toast has no view of its own from Android 11 on (and none under Robolectric),
        // so only an older one gets the red background.
        View view = toast.getView();
        if (view != null) {
        	view.setBackgroundColor(0xffff0000);
        }
      
        toast.show();
    }
	/**
	 * Unlike showToast, it uses the application context and the default toast position and look.
	 */
	public void toastMessage(String msg){
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }
	/**
	 * Gathers every cached card whose rank and suit both equal orgCard's, then writes the first of
	 * them into every slot, so all totalCards entries are the same card. An empty list would make
	 * get(0) throw.
	 */
	public   Card[] findSameNumber(Card orgCard,int totalCards){
		Card[] cards = new Card[totalCards];
		ArrayList<Card> al1 = new ArrayList<Card>(); 
		for(int i=0;i < AppUtils.cardCache.length;i++){
			Card cd = AppUtils.cardCache[i];
			if(cd.rank == orgCard.rank && cd.suit == orgCard.suit){
				al1.add(cd);
			}
		}
		for(int i = 0;i < cards.length;i++){
			Card crd = al1.get(0);
			
			cards[i] = crd;
		}
		
		return cards;
	}	

	/**
	 * Builds a same-suit run that starts with orgCard and climbs in rank, using the first cached
	 * card found for each next rank. Slots left unfilled stay null.
	 */
	public   Card[] buildSequenceNext(Card orgCard, int total){
		Card[] cardSequence = new Card[total];
		ArrayList<Card> cardsOrderedList = new ArrayList<Card>(); 
		List<Card> al2 = new ArrayList<Card>();
		for(int i=0;i < AppUtils.cardCache.length ;i++){
			al2.add(AppUtils.cardCache[i]);
		}
		
		cardsOrderedList.add(orgCard);
		int rank = orgCard.rank;
		String suit = orgCard.suit;
		Log.i("EXTRAPLAY", "A* added: " + orgCard.name);
		int size = 1;
		// Runs one more step only while every earlier step found a card. A miss leaves size
		// unchanged, i catches up with it and the loop ends. size < 4 stops it after four cards.
		for(int i = 0;i < size && size < 4;i++){
			// Rank wraps after 14. Example: start rank 12 finds 13, then 14; at that point rank +
			// 1 is 15, so rank resets to 1 and the next card sought is rank 2, giving 12, 13, 14,
			// 2.
			if(rank+1 == 15){
				rank = 1;
			}
			for(int pos = 0;pos < al2.size();pos++){
				Card crd1 = al2.get(pos);
				if(crd1.rank == rank+1 && crd1.suit == suit){
					Log.i("EXTRAPLAY", "B added: " + crd1.name);
					cardsOrderedList.add(crd1);
					size++;
					if(rank+1 == 15){
						rank = 1;
					}else{
						rank++;
					}
					break;
				}
			}
		}
		
		for(int i = 0;i < cardsOrderedList.size() && i < cardSequence.length;i++){
			Card crd = cardsOrderedList.get(i);
			
			cardSequence[i] = crd;
		}
		return cardSequence;
	}	
	/**
	 * Same climbing run as buildSequenceNext with the same wrap after 14, but with no suit check,
	 * so each next card can be of any suit.
	 */
	public   Card[] buildSequenceShuffled(Card orgCard, int total){
		Card[] cardSequence = new Card[total];
		ArrayList<Card> cardsOrderedList = new ArrayList<Card>(); 
		List<Card> al2 = new ArrayList<Card>();
		for(int i=0;i < AppUtils.cardCache.length ;i++){
			al2.add(AppUtils.cardCache[i]);
		}
		
		cardsOrderedList.add(orgCard);
		int rank = orgCard.rank;
		Log.i("EXTRAPLAY", "A* added: " + orgCard.name);
		// The pool is shuffled before the search and again after every step, so the first card of
		// the needed rank is a random suit each time.
		Collections.shuffle(al2);
		int size = 1;
		for(int i = 0;i < size && size < 4;i++){
			if(rank+1 == 15){
				rank = 1;
			}
			for(int pos = 0;pos < al2.size();pos++){
				Card crd1 = al2.get(pos);
				if(crd1.rank == rank+1){
					Log.i("EXTRAPLAY", "B added: " + crd1.name);
					cardsOrderedList.add(crd1);
					size++;
					if(rank+1 == 15){
						rank = 1;
					}else{
						rank++;
					}
					break;
				}
			}
			Collections.shuffle(al2);
		}
		
		for(int i = 0;i < cardsOrderedList.size() && i < cardSequence.length;i++){
			Card crd = cardsOrderedList.get(i);
			
			cardSequence[i] = crd;
		}
		return cardSequence;
	}	

	/**
	 * Gathers every cached card with orgCard's rank, whatever its suit. Each slot gets the head of
	 * a fresh shuffle, so the same card can repeat. When fewer cards match than there are slots,
	 * the rest stay null.
	 */
	public   Card[] buildSameSuit(Card orgCard, int total){
		Card[] cards = new Card[total];
		ArrayList<Card> al1 = new ArrayList<Card>(); 
		for(int i=0;i < AppUtils.cardCache.length;i++){
			Card cd = AppUtils.cardCache[i];
			if(cd.rank == orgCard.rank){
				al1.add(cd);
			}
		}
		for(int i = 0;i < al1.size() && i < cards.length;i++){
			Collections.shuffle(al1);
			Card crd = al1.get(0);
			
			cards[i] = crd;
		}
		
		return cards;
	}
	/**
	 * Returns a new array of cards.length entries holding the same cards in random order; the
	 * input array is not changed, and the output length follows cards.length.
	 */
	public    Card[] shuffleCards(Card[] cards,int total){
		
		Card[] cardsShuffled = new Card[cards.length];
		ArrayList<Card> al1 = new ArrayList<Card>(); 
		for(int i=0;i < cards.length;i++){
			al1.add(cards[i]);
		}
		
		Collections.shuffle(al1);
		for(int i = 0;i < al1.size();i++){
			Card crd = al1.get(i);
			
			cardsShuffled[i] = crd;
		}
		return cardsShuffled;
	}	
	/**
	 * All four match cards must be set before this runs. Each card is drawn at 85% of
	 * AppUtils.header2Height with its aspect ratio kept. Example: a 200x300 bitmap with header2Height
	 * 100 shows as 56x85. The negative left margin pulls the points text toward the last card.
	 */
	public void refreshMatchView(){
		Card[] cards2 = {matchCard1,matchCard2,matchCard3,matchCard4};
		Log.i(logTagGame, "Load Match");
		// header2 is emptied first, so it holds only the current four cards and one points label.
		header2.removeAllViews();
		for(int i = 0; i < cards2.length; i++){
			Log.i(logTagGame, "Loading " + cards2[i].name);
			ImageView rowImage = new ImageView(this);
			
			Bitmap bitmap = AppUtils.imageCache.getBitmap(cards2[i].name);
			BitmapDrawable myDrawable2 = new BitmapDrawable(bitmap);
			int height = (int) (0.85 * AppUtils.header2Height);
			int width = (bitmap.getWidth() * height) / bitmap.getHeight(); 
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.width = width;
			lp.rightMargin = 12;
			lp.height = height;
			rowImage.setLayoutParams(lp);
				
			rowImage.setImageBitmap(bitmap);	
			header2.addView(rowImage);
		}
		
		int height2 =(int) (0.5 * AppUtils.header2Height);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lp1.leftMargin = -20;
	     
		TextView pts = new TextView(this);
		pts.setLayoutParams(lp1);
		pts.setTypeface(font);
		pts.setGravity(Gravity.TOP);
		pts.setTextColor(Color.parseColor("#ffff00"));
		
		// Example: header2Height 100 gives 35 px points text. That is smaller than the 85 px
		// cards, so the label sits beside them.
		int pts1 =  (int) (0.35 * AppUtils.header2Height);
		pts.setTextSize(TypedValue.COMPLEX_UNIT_PX,pts1);
		pts.setText(" +" + AppUtils.formatNumber(points));
		header2.addView(pts);
	}

  /**
   * Replaces whatever header2 shows with the start message in white, at 55% of header2Height (55
   * px for 100), then rebuilds the ad banner.
   */
  public void announce(){
	  String ready = "Go go go!";

		TextView pts = new TextView(this);
		
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(screenHeight, LinearLayout.LayoutParams.WRAP_CONTENT);
		  
		pts.setGravity(Gravity.CENTER);
		pts.setLayoutParams(lp1);
		pts.setTypeface(font);
		pts.setTextColor(Color.parseColor("#ffffff"));
		pts.setText(ready);
		int pts1Y =(int) (0.55 * AppUtils.header2Height);
		pts.setTextSize(TypedValue.COMPLEX_UNIT_PX,pts1Y);
		header2.removeAllViews();
		header2.addView(pts);
		addAdBanner();
	}
	/**
	 * adSection is emptied and the earlier banner destroyed first so repeated calls do not stack
	 * banners. Tablets get the leaderboard size.
	 */
	private void addAdBanner(){
		// destroy() is called without a null check, so bannerAd must already hold an AdView;
		// onCreate creates one before any deal.
		bannerAd.destroy();
		adSection.removeAllViews();
		adRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		adRowParams.gravity = Gravity.CENTER;
	
		if(AppUtils.isTablet(this)){
			  bannerAd = new AdView(this, AdSize.IAB_LEADERBOARD, AppUtils.adUnitId);
			
			  bannerAd.setLayoutParams(adRowParams);
			  bannerAd.setGravity(Gravity.CENTER);
			  adSection.addView(bannerAd);
			  bannerAd.loadAd(new AdRequest());
			  
			  Log.i("AD", "IAB_LEADERBOARD*");
		}else{
		  bannerAd = new AdView(this, AdSize.BANNER, AppUtils.adUnitId);
		  bannerAd.setLayoutParams(adRowParams);
		  bannerAd.setGravity(Gravity.CENTER);
		  adSection.addView(bannerAd);
		  bannerAd.loadAd(new AdRequest());
		  Log.i("AD", "BANNER*");
		}
	}
	/**
	 * Chooses and inserts the extra play. randomExtraPick chooses 2 or 4 cards per row,
	 * randomExtraRow chooses the row, and randomType chooses one of the four card builders, seeded
	 * with the first card of a reshuffled extraDeck. The four cards go into the decks through
	 * shiftRowsPair or shiftRow. It returns the four cards, or null in the 0 case.
	 */
	private Card[] dealExtraPlay(){
		 int extraAmmount = 0;
		 int extraType = 0;
		 int extraPick = randomExtraPick();
		 int extraRow = 0;
		 Card[] xtraCards = new Card[4];
		 switch(extraPick){
		 case 0:
			 Log.e("EXTRAPLAY", "No extra play!!");
			 toastMessage("NO EXTRA PLAY!!!");
			 xtraCards = null;
			 break;
		 default:
			 extraAmmount = extraPick;
			 Log.e("EXTRAPLAY", "Extra Play is: " + extraPick);
			 extraRow = randomExtraRow(extraAmmount);
			 Log.e("EXTRAPLAY", "Extra Play Row is: " + extraRow);
			 if(extraRow > 0){
				 extraType = randomType();
				 Log.e("EXTRAPLAY", "Extra Play Type is: " + extraType);
				 extraDeck = shuffleCards(AppUtils.cardCache, deckSize);
				 // A null seed is replaced with a newly built Card, so the builders always get a
				 // non-null seed.
				 Card tmpCard = extraDeck[0];
				 if(tmpCard == null){
					 Log.e("EXTRAPLAY", "Extra Play Temp Card was null reasigning to A of HEARTS...");
					 tmpCard = new Card(this,35,AppUtils.cardWidth);
				 }
					Log.e("EXTRAPLAY", "Extra Play Temp Card is: " + tmpCard.name);
				 switch(extraType){		
				 case 1:
					 xtraCards = buildSameSuit(tmpCard, xtraCards.length);
					 break;
				 case 2:
					 xtraCards = findSameNumber(tmpCard, xtraCards.length);
					 break;
				 case 3:
					 xtraCards = buildSequenceShuffled( tmpCard,xtraCards.length);
					 break;
				 case 4:
					 xtraCards = buildSequenceNext(tmpCard, xtraCards.length);
					 break;
				 }

				 String crds = "Extra Play Cards: " + xtraCards[0].name + ", " + xtraCards[1].name + ", " + xtraCards[2].name + ", " + xtraCards[3].name;
				 Log.e("EXTRAPLAY",crds );
				 String crds1 = "YES! " + xtraCards[0].name + ", " + xtraCards[1].name + ", " + xtraCards[2].name + ", " + xtraCards[3].name;
				 // The ranges keep every write inside the deck: with 52 cards, shiftRow's start is
				 // at most 48, so it writes up to 51. A pair's second row starts at most at 49 and
				 // writes up to 50.
				 int randomExtra1 = AppUtils.randomInt(0, (deckSize - 4) );
				 int randomExtra2 = AppUtils.randomInt(0, (deckSize - 3) );
				 switch(extraAmmount){
				 case 2:
					 shiftRowsPair(extraRow,randomExtra1,randomExtra2, xtraCards);
					 break;
				 case 4:
					 shiftRow(extraRow,randomExtra1,xtraCards);
					 break;
				 }
			 }
		 }
		 return xtraCards;
	 }

	/**
	 * Works as a two-step handshake. A call while polling is false posts pollRunnable after
	 * pollInterval (500 ms) and sets polling. A call while polling is true logs the rows, runs
	 * checkMatches, clears polling and removes any pending pollRunnable.
	 */
	public void checkAllLoaded(){
		if(!polling){
			pollHandler.postDelayed(pollRunnable, pollInterval);
			polling = true;
		}else{
			Log.i(logTagGame, "All Is Loaded!");
			logRows();
			checkMatches();
			Log.i(logTagGame, "cp1: " + cursor1 + " cp2: " + cursor2 + " cp3: " + cursor3 + " cp4: " + cursor4);
			polling = false;
			pollHandler.removeCallbacks(pollRunnable);
		}
	}

	/**
	 * Flags the game as interrupted so the next onResume reruns the timer instead of dealing
	 * again. It does nothing until canPost is set in onCreate.
	 */
	public void markPaused(){
		if(!AppUtils.gameInterrupted && canPost){
			AppUtils.gameInterrupted = true;
		}
	}

	/**
	 * super is not called, so the back key only logs and never finishes the activity.
	 */
	@Override
	public void onBackPressed() {
	  Log.i("BACK","Back Pressed!");
	}
	/**
	 * Sets up everything that does not depend on dealing: views, sizes, rules, timer and session.
	 * The cards themselves are dealt in onResume. Sizes come from AppUtils fields, and cardWidth
	 * from the display width.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
        Log.e(logTag, "onCreate called");
        AppUtils.musicEnabled = true;
        
        // Installs a process-wide handler for uncaught exceptions, built from the application
        // context and AppUtils.filesPath.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler (App.getInstance().getBaseContext(),App.loadingIntent,AppUtils.filesPath,null));
        AppUtils.activityStack.add(this);
        analytics = Analytics.getInstance(getApplicationContext());
        sessionCallback = new SessionCallback(this,null);
        savedState = savedInstanceState;
        Log.i("MEMORY", " TEST onCreate Before Setting View!");
        AppUtils.logMemoryStats();
        // Pre-creates a banner so that addAdBanner's unconditional destroy() has an instance to
        // work on at the first deal.
        bannerAd = new AdView(this, AdSize.BANNER, AppUtils.adUnitId);
        // Both window calls must come before setContentView; requestWindowFeature throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);
     
	    setContentView(R.layout.testview1);
	   
	    mainLayout = (LinearLayout) findViewById( R.id.main);
	    mainLayout.setOnTouchListener(this);
	
	    // Starts the TimedActivity idle timer, which onTouch resets on every ACTION_DOWN.
	    super.startIdleTimer();
	    
        adContainer = new FrameLayout(this);
	    String android_id = Secure.getString(getContentResolver(), Secure.ANDROID_ID); 
	    Log.i("AD", "Devide id: " + android_id);
    Log.i("MEMORY", " TEST onCreate Called!");
    AppUtils.logMemoryStats();
    settings = new GameSettings(getApplicationContext());
    networkChecker = new ConnectivityChecker(getApplicationContext());
    // Prepares the chime once; playChime releases this player and replaces it.
    if(sound == null){
    	sound = MediaPlayer.create(this, R.raw.chimeup);
    }
	     WindowManager wm = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE); 
	     display = wm.getDefaultDisplay();
	     font = Typeface.createFromAsset(getAssets(), "fonts/AdvertItalic.ttf");
	     screenHeight = display.getHeight();screenWidth = display.getWidth();
		 header1 = (LinearLayout) findViewById( R.id.hd1);
		 header2 = (LinearLayout) findViewById( R.id.hd2);
		 header1Left = (LinearLayout) findViewById( R.id.hd1left);
		 header1Right = (LinearLayout) findViewById( R.id.hd1right);
		 footerLeft = (LinearLayout) findViewById( R.id.footerleft);
		 footerRight = (LinearLayout) findViewById( R.id.footerright);
		 
		 adSection = (LinearLayout) findViewById( R.id.AdSection);
		 bodyLayout = (LinearLayout) findViewById( R.id.body);
		 tableBottom = (LinearLayout) findViewById( R.id.tblbottom);
		 
		 exitButton = (ImageView) findViewById( R.id.exit);
		 settingsButton = (ImageView) findViewById( R.id.mysettings);
		 helpButton = (ImageView) findViewById( R.id.help);
	
		clockText = (TextView) findViewById(R.id.clocktime);
		clockIcon = (ImageView) findViewById(R.id.clock);
		
		restartButton = (ImageView) findViewById( R.id.restart);
		pauseButton = (ImageView) findViewById( R.id.pause);
		
	     llMain = (LinearLayout) findViewById( R.id.llmain);

	     // The two header halves take 3/8 and 5/8 of displayWidth. Example: 800 gives 300 + 500.
	     headerParams = new LinearLayout.LayoutParams(screenHeight, LinearLayout.LayoutParams.WRAP_CONTENT);
	     headerParams.width = AppUtils.displayWidth;
	     headerParams.height = AppUtils.headerHeight;
		 header1.setLayoutParams(headerParams);
		 
		 header1LeftParams = new LinearLayout.LayoutParams(screenHeight, LinearLayout.LayoutParams.WRAP_CONTENT);
		 header1LeftParams.width = (AppUtils.displayWidth * 3) / 8;
		 header1LeftParams.height = AppUtils.headerHeight;
		 header1Left.setLayoutParams(header1LeftParams);
		 
		 header1RightParams = new LinearLayout.LayoutParams(screenHeight, LinearLayout.LayoutParams.WRAP_CONTENT);
		 header1RightParams.width = (AppUtils.displayWidth * 5) / 8;
		 header1RightParams.height = AppUtils.headerHeight;
		 header1Right.setLayoutParams(header1RightParams);
		 
		 header2Params = new LinearLayout.LayoutParams(screenHeight, LinearLayout.LayoutParams.WRAP_CONTENT);
		 header2Params.width = AppUtils.displayWidth;
		 header2Params.height = AppUtils.header2Height;
		 header2.setLayoutParams(header2Params);
		  
		 // adSection keeps its params from the layout file; only the height and gravity are
		 // changed.
		 adSectionParams = (LinearLayout.LayoutParams) adSection.getLayoutParams();
		 adSectionParams.height = AppUtils.adSectionHeight;
		 adSectionParams.gravity = Gravity.CENTER;
		 adSection.setLayoutParams(adSectionParams);
		 
		 bodyParams = new LinearLayout.LayoutParams(screenHeight, LinearLayout.LayoutParams.WRAP_CONTENT);
		 bodyParams.width = AppUtils.displayWidth;
		 bodyParams.height = AppUtils.bodyHeight;
		 bodyLayout.setLayoutParams(bodyParams);
		 
		 tableBottomParams = new LinearLayout.LayoutParams(screenHeight, LinearLayout.LayoutParams.WRAP_CONTENT);
		 tableBottomParams.width = AppUtils.displayWidth;
		 tableBottomParams.height = AppUtils.footerHeight;
		 tableBottom.setLayoutParams(tableBottomParams);
		 
		 footerLeftParams = new LinearLayout.LayoutParams(screenHeight, LinearLayout.LayoutParams.WRAP_CONTENT);
		 // The footer halves take 1/3 and 2/3 of displayWidth. Example: 900 gives 300 + 600.
		 footerLeftParams.width =  (AppUtils.displayWidth * 1) / 3;
		 footerLeftParams.height = AppUtils.footerHeight;
		 footerLeft.setLayoutParams(footerLeftParams);
		 
		 footerRightParams = new LinearLayout.LayoutParams(screenHeight, LinearLayout.LayoutParams.WRAP_CONTENT);
		 footerRightParams.width =  (AppUtils.displayWidth * 2) / 3;
		 footerRightParams.height = AppUtils.footerHeight;
		 footerRight.setLayoutParams(footerRightParams);
 
	     screenWidthPx=display.getWidth();
	     screenHeightPx=display.getHeight();
		// A quarter of the display width, so exactly four cards are visible per row. Example: 720
		// px gives 180 px cells.
		cardWidth = screenWidthPx/4;
		buildCardRules();
		 
            scroll1 = (HorizontalScrollViewPlus) findViewById(R.id.sv1);
            scroll2 = (HorizontalScrollViewPlus) findViewById(R.id.sv2);
            scroll3 = (HorizontalScrollViewPlus) findViewById(R.id.sv3);
            scroll4 = (HorizontalScrollViewPlus) findViewById(R.id.sv4);

     	   int apiLvl =  Build.VERSION.SDK_INT;

      // setOverScrollMode exists from API level 9, so older devices skip it.
      if(apiLvl >=9){
            scroll1.setOverScrollMode(View.OVER_SCROLL_NEVER);scroll2.setOverScrollMode(View.OVER_SCROLL_NEVER);
            scroll3.setOverScrollMode(View.OVER_SCROLL_NEVER);scroll4.setOverScrollMode(View.OVER_SCROLL_NEVER);
      }
            scroll1.setHorizontalScrollBarEnabled(false);scroll2.setHorizontalScrollBarEnabled(false);scroll3.setHorizontalScrollBarEnabled(false);
            scroll4.setHorizontalScrollBarEnabled(false);

            row1 = (LinearLayout) findViewById(R.id.ll1);
            row2 = (LinearLayout) findViewById(R.id.ll2);
            row3 = (LinearLayout) findViewById(R.id.ll3);
            row4 = (LinearLayout) findViewById(R.id.ll4);

            // Each row also reports touches to onTouch, which returns false and so leaves the
            // event for the scroll views.
            row1.setOnTouchListener(this);
            row2.setOnTouchListener(this);
            row3.setOnTouchListener(this);
            row4.setOnTouchListener(this);
 
		pointsText = (TextView) findViewById(R.id.pointsValue);
		// Text sizes follow the header height. Example: headerHeight 100 gives 82 px points text
		// and 50 px clock text.
		pointsText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (0.82 * AppUtils.headerHeight));
		clockText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (0.5 * AppUtils.headerHeight));
		// canPost must be set before timerRunnable runs, since markPaused flags a pause only once
		// it is set. timerRunnable runs here directly on this thread.
		canPost = true;
		timerRunnable.run();
        App.getTracker().set("&cd", "Test");
	    // Runs last, so the session callback is in place before any cached token is opened.
	    initSession(savedInstanceState);
	}
    
	/**
	 * Stores the active session in the bundle; onCreate keeps that bundle in savedState for
	 * initSession to restore.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Session.saveSession(Session.getActiveSession(), outState);

		Log.e("SESSION","Session saved");
	}
	 @Override
	    protected void onResume() {
	        super.onResume();
	        Log.e("TEST","onResume called");
	      
	        // The board is dealt here only when none of settingsFromGame, helpFromGame or
	        // gameInterrupted is set. After a pause, a dialog, settings or help, gameInterrupted is set, and
	        // resuming just clears the flags and reruns timerRunnable, keeping the current board.
	        if(AppUtils.settingsFromGame || AppUtils.helpFromGame){
		        // Returning from settings or help without gameInterrupted set takes neither
		        // branch, so nothing is dealt, the timer is not rerun and both flags stay set.
		        if(AppUtils.gameInterrupted){
		        	AppUtils.gameInterrupted = false;
		        	canPost = true;
		        	timerRunnable.run();
		        	if(AppUtils.helpFromGame){
		        		AppUtils.helpFromGame = false;
		        	}
		        	
		        	if(AppUtils.settingsFromGame){
		        		AppUtils.settingsFromGame = false;
		        	}
		        	Log.e("RESUME", "OnResume Paused From Dialogs!!!!");
		        }else{
		        	Log.e("RESUME", "OnResume Not Paused From Dialogs!!!!");
		        }
	        }else{
	        	if(AppUtils.gameInterrupted){
	        		AppUtils.gameInterrupted = false;
	        		canPost = true;
	        		timerRunnable.run();
	        		Log.e("RESUME", "OnResume Paused No Images!!!!");
	        	}else{
	        		Log.e("RESUME", "OnResume Not Paused Images Loaded !!!");
	        		Log.i("MEMORY", " TEST onResume called!");
	    	       Log.i("MEMORY", " Before Loading Images");
	    	        AppUtils.logMemoryStats();
	    	        // Artwork first, then cards, because loadCards ends in announce and
	    	        // refreshMatchView draws over header2's background.
	    	        setImages();
	    	           Log.i("MEMORY", " After Loading Images");
	    	           AppUtils.logMemoryStats();
	    	           loadCards();
	    	    	     Log.i("MEMORY", " DONE LOADING Cards!");
	    	    	     AppUtils.logMemoryStats();
	        	}
	        	
	        }
	        // Runs on every path and pairs with pauseMusic in onPause.
	        AppUtils.resumeMusic();
	    }
	
	@Override
	protected void onRestart(){
	    super.onRestart();
	    Log.e("TEST","onRestart called");
	}

	/**
	 * markPaused here is what makes the next onResume resume the round instead of dealing a new
	 * one.
	 */
	@Override
	protected void onPause(){
	    super.onPause();
	    Log.e("TEST","onPasue called");
	    
	     markPaused();
	     // Requests a collection and logs the memory figures while the activity is in the
	     // background.
	     System.gc();
	     AppUtils.logMemoryStats();
	     AppUtils.pauseMusic();
	}
	 /**
	  * Destroys the banner and then strips the view tree through releaseViews before logging
	  * memory.
	  */
	 @Override
	    protected void onDestroy() {
		   super.onDestroy();
	        Log.e(logTag, "onDestroy called");
	        if(bannerAd != null){
	        	bannerAd.destroy();   
	        }
	        
	        Log.i("MEMORY", " TEST onDestroy called!");
        	releaseViews();
            System.gc();
            AppUtils.logMemoryStats();
	  }
	 /**
	  * Attaches sessionCallback to an existing active session and sends an app-view hit. Any
	  * exception is logged, so start-up continues.
	  */
	 @Override
	    protected void onStart() {
        super.onStart();
        Log.e("TEST","onStart called");
     
        try{
	    	 Log.e("TEST","onStart() called");
        	 Session session = Session.getActiveSession();
    	     if(session == null){
    	    	 Log.e("TEST","  FB Session is NULL");
    	     }else{
    	    	 Log.e("TEST","  FB Session is NOT NULL");
    	    	 Log.e("TEST","  FB Session State : " + session.getState().name()); 
    	    	Session.getActiveSession().addCallback(sessionCallback);
    	     }
    	      App.getTracker().send(AnalyticsEvent.createAppView().build());
        	 Log.e("TEST","onStart() completed");
        }catch(Exception e){
        	Log.e("TEST",e.getMessage());
        }
	     
    }
	 /**
	  * Detaches sessionCallback. A null active session throws inside the try and is logged.
	  */
	 @Override
	    protected void onStop() {
		   super.onStop();
	        Log.e("TEST","onStop called");
	        
	        try{
	        	Session.getActiveSession().removeCallback(sessionCallback);
	        	
	        }catch(Exception e){
	        	Log.e("TEST",e.getMessage());
	        }
	  }

	 /**
	  * Resets the idle timer on each ACTION_DOWN and returns false, so the event still reaches the
	  * view's own handling.
	  */
	 @Override
	 public boolean onTouch(View v, MotionEvent event) {
		 Log.e("APP","onTouch called!");
		
		 if (event.getAction() == MotionEvent.ACTION_DOWN){
			 super.resetIdle();
			}
		 
		    return false;
	 }
	 
		/**
		 * Unlike pauseGame(View), this plays no click animation and sends no analytics event; the
		 * dialog appears at once.
		 */
		public void pauseGame(){
			// gameInterrupted also acts as a guard, so a second call while it is set shows no
			// further dialog.
			if(!AppUtils.gameInterrupted){
		 		 AppUtils.gameInterrupted = true;
				showPauseDialog();
		 	}
		}
		
		/**
		 * Setting gameInterrupted makes the next onResume rerun timerRunnable instead of dealing
		 * again. The actual work is left to the animation listener.
		 */
		public void newGame(View clickedView){
	    	 super.resetIdle();
	    	 if(!AppUtils.gameInterrupted){
	     		 AppUtils.gameInterrupted = true;
	     	}
	    	Analytics.getInstance(this).send(AnalyticsEvent.createEvent("ui_action", "button_press", "test_newgame", null).build());

	    	// setFillAfter(false) lets the button return to its resting look once the click
	    	// animation ends.
	    	Animation clickingAnimation = AnimationUtils.loadAnimation(this, R.anim.clickanim);
			clickingAnimation.setFillAfter(false);
			clickedView.setAnimation(clickingAnimation);
			
			clickingAnimation.setAnimationListener(new NewGameAnimationListener(this,clickedView));
			clickedView.startAnimation(clickingAnimation);
	     } 
		/**
		 * Same click sequence as newGame. The settingsFromGame flag set here is cleared by
		 * onResume only when gameInterrupted is also set.
		 */
		public void manageSettings(View clickedView){
	    	 super.resetIdle();
	    	  // settingsFromGame tells onResume that the return is from settings.
	    	  AppUtils.settingsFromGame = true;
	    	 if(!AppUtils.gameInterrupted){
	     		 AppUtils.gameInterrupted = true;
	     	}
	    	 Analytics.getInstance(this).send(AnalyticsEvent.createEvent("ui_action", "button_press", "test_savings", null).build());

	    	Animation clickingAnimation = AnimationUtils.loadAnimation(this, R.anim.clickanim);
			clickingAnimation.setFillAfter(false);
			clickedView.setAnimation(clickingAnimation);
			
			clickingAnimation.setAnimationListener(new SettingsAnimationListener(this,clickedView));
			clickedView.startAnimation(clickingAnimation);
	     } 
		/**
		 * Same click sequence as newGame. The helpFromGame flag set here is cleared by onResume
		 * only when gameInterrupted is also set.
		 */
		public void howToPlay(View clickedView){
	    	super.resetIdle();
	    	// helpFromGame tells onResume that the return is from the help screen.
	    	AppUtils.helpFromGame = true;
	    	 if(!AppUtils.gameInterrupted){
	     		 AppUtils.gameInterrupted = true;
	     	}
	    	 Analytics.getInstance(this).send(AnalyticsEvent.createEvent("ui_action", "button_press", "test_howtoplay", null).build());

	    	Animation clickingAnimation = AnimationUtils.loadAnimation(this, R.anim.clickanim);
			clickingAnimation.setFillAfter(false);
			clickedView.setAnimation(clickingAnimation);
			
			clickingAnimation.setAnimationListener(new HowToPlayAnimationListener(this,clickedView));
			clickedView.startAnimation(clickingAnimation);
	     } 
		/**
		 * Plays the chime from a new MediaPlayer on each call. If the old one is still playing it
		 * is stopped and released first; otherwise any old player is released and the new one gets
		 * prepared and completion listeners. A null from MediaPlayer.create lands in the
		 * NullPointerException handler, so the round continues without sound.
		 */
		public void playChime(){
  				 try {
					if(sound != null && sound.isPlaying()){
						 Log.e("SOUND", "Not Null and Playing!");
						 sound.stop();
						 sound.release();
						 sound = null;
						sound = MediaPlayer.create(this, R.raw.chimeup);
						 sound.start();
					 }else{
						 Log.e("SOUND", "Must Be Null");
						 if (sound != null) {
							 sound.release();
						 }
						 sound = MediaPlayer.create(this, R.raw.chimeup);
						 sound.setOnPreparedListener(new SoundPreparedListener(this));
						 sound.setOnCompletionListener(new SoundCompletionListener(this));
						 sound.start();
					 }
				} catch (IllegalStateException e) {
					 Log.e("SOUND", "IllegalStateException : " + e.getMessage());
				} catch (SecurityException e) {
					 Log.e("SOUND", "SecurityException : " + e.getMessage());
				}catch (NullPointerException e) {
					 Log.e("SOUND", "NullPointerException : " + e.getMessage());
				} catch (Exception e) {
					Log.e("SOUND", "Exception : " + e.getMessage());
				}
  	  }

	/**
	 * Same click sequence as newGame, with CloseGameAnimationListener doing the closing once the
	 * animation ends.
	 */
	public void closeGame(View clickedView){
		super.resetIdle();
		if(!AppUtils.gameInterrupted){
	 		 AppUtils.gameInterrupted = true;
	 	}
		Analytics.getInstance(this).send(AnalyticsEvent.createEvent("ui_action", "button_press", "test_quit", null).build());

		Animation clickingAnimation = AnimationUtils.loadAnimation(this, R.anim.clickanim);
		clickingAnimation.setFillAfter(false);
		clickedView.setAnimation(clickingAnimation);
		
		clickingAnimation.setAnimationListener(new CloseGameAnimationListener(this,clickedView));
		clickedView.startAnimation(clickingAnimation);

	  }
	/**
	 * Plays the click animation and sends the pause event; it does not set gameInterrupted itself,
	 * unlike the no-argument pauseGame.
	 */
	public void pauseGame(View clickedView){
		super.resetIdle();
	    Analytics.getInstance(this).send(AnalyticsEvent.createEvent("ui_action", "button_press", "test_pause", null).build());

		Animation clickingAnimation = AnimationUtils.loadAnimation(this, R.anim.clickanim);
		clickingAnimation.setFillAfter(false);
		clickedView.setAnimation(clickingAnimation);
		
		clickingAnimation.setAnimationListener(new PauseAnimationListener(this,clickedView));
		clickedView.startAnimation(clickingAnimation);

	  }

	/**
	 * Builds the end-of-round dialog over the board, sized at 95% of the display with text scaled
	 * from its height. Example: displayHeight 1000 gives a 950 px dialog with a 76 px heading. It
	 * shows matchCount and totalPoints and cannot be cancelled, so it closes only through its
	 * buttons.
	 */
	private void showGameEndDialog(){
		Analytics.getInstance(this).send(AnalyticsEvent.createEvent("ui_action", "button_press", "test_gameended", null).build());
		// Stops and releases the chime player before the dialog; any failure is ignored.
		if(sound != null){
			try{
				if(sound.isPlaying()){
					sound.stop();
				}
				sound.release();
			}catch(Exception e){
			}
		}
		pauseDialog = new Dialog(this);
		pauseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pauseDialog.setContentView(R.layout.timesup);
		Log.i(logTagGame, "View Loaded");
		continueButton = (ImageView) pauseDialog.findViewById(R.id.btncontinue);
		shareButton = (ImageView) pauseDialog.findViewById(R.id.btnShareOnFacebook);
		LinearLayout dialogBody = (LinearLayout) pauseDialog.findViewById(R.id.main);
		TextView heading = (TextView) pauseDialog.findViewById(R.id.txtHeading);
		ImageView suitsImage = (ImageView) pauseDialog.findViewById(R.id.cardsuites);
		heading.setTypeface(font);
		TextView matchCountText = (TextView) pauseDialog.findViewById(R.id.matchCount);
		TextView matchLabel = (TextView) pauseDialog.findViewById(R.id.matchLabel);
		TextView pointCountText = (TextView) pauseDialog.findViewById(R.id.pointCount);
		TextView pointLabel = (TextView) pauseDialog.findViewById(R.id.pointLabel);
		matchCountText.setTypeface(font);
		matchLabel.setTypeface(font);
		pointCountText.setTypeface(font);
		pointLabel.setTypeface(font);
		Log.i(logTagGame, "Found!");
		continueButton.setOnClickListener(new GameEndCloseListener(this));
		shareButton.setOnClickListener(new NewGameClickListener(this));
		Drawable background = new ColorDrawable(Color.BLACK);
		background.setAlpha(200);
		pauseDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		pauseDialog.getWindow().setBackgroundDrawable(background);
		pauseDialog.setCancelable(false);
		Window window = pauseDialog.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.gravity = Gravity.CENTER;
		int dialogHeight = (int) (0.95 * AppUtils.displayHeight);
		int dialogWidth = (int) (0.95 * AppUtils.displayWidth);
		heading.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (0.08 * dialogHeight));
		heading.setPadding(0, (int) (dialogHeight * 0.03), 0, 0);
		matchCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (0.06 * dialogHeight));
		matchLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (0.04 * dialogHeight));
		pointCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (0.06 * dialogHeight));
		pointLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (0.04 * dialogHeight));
		matchCountText.setTextColor(Color.parseColor("#ffff00"));
		pointCountText.setTextColor(Color.parseColor("#ffff00"));
		matchLabel.setTextColor(Color.parseColor("#ffffff"));
		pointLabel.setTextColor(Color.parseColor("#ffffff"));
		matchCountText.setText(String.valueOf(AppUtils.formatNumber(matchCount)));
		pointCountText.setText(String.valueOf(AppUtils.formatNumber(totalPoints)));
		// Any count other than 1 keeps the label text from the layout.
		if(matchCount == 1){
			matchLabel.setText("match");
		}
		int buttonHeight = (int) (0.1 * dialogHeight);
		attributes.height = dialogHeight;
		attributes.width = dialogWidth;
		attributes.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(attributes);
		LinearLayout.LayoutParams continueParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		continueParams.height = (int) (0.1 * dialogHeight);
		continueParams.rightMargin = (int) (0.03 * dialogWidth);
		continueParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		continueButton.setLayoutParams(continueParams);
		LinearLayout.LayoutParams shareParams = (LinearLayout.LayoutParams) shareButton.getLayoutParams();
		shareParams.topMargin = (int) (dialogHeight * 0.05);
		shareParams.height = (int) (dialogHeight * 0.1);
		shareParams.gravity = Gravity.CENTER_HORIZONTAL;
		shareButton.setLayoutParams(shareParams);
		// The share button stays visible only when an active session is open and totalPoints is
		// above zero; every other case hides it.
		Session session = Session.getActiveSession();
		if(session != null){
			Log.i("SESSION", "session is not null");
			if(session.isOpened()){
				Log.i("SESSION", "session is open");
				if(totalPoints > 0){
					Log.i("SESSION", "points: " + totalPoints);
				}else{
					shareButton.setVisibility(View.INVISIBLE);
					Log.i("SESSION", "no points: " + totalPoints);
				}
			}else if(session.isClosed()){
				Log.i("SESSION", "session is closed");
				shareButton.setVisibility(View.INVISIBLE);
			}else{
				Log.i("SESSION", "session is not open or closed");
				Log.i("SESSION", "session state:" + session.getState().name());
				shareButton.setVisibility(View.INVISIBLE);
			}
		}else{
			shareButton.setVisibility(View.INVISIBLE);
			Log.i("SESSION", "session is very null");
		}
		LinearLayout.LayoutParams bodyParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		bodyParams1.height = (int) (dialogHeight * 0.25);
		dialogBody.setLayoutParams(bodyParams1);
		LinearLayout.LayoutParams suitsParams = (LinearLayout.LayoutParams) suitsImage.getLayoutParams();
		suitsParams.height = (int) (dialogHeight * 0.12);
		suitsParams.topMargin = (int) (dialogHeight * 0.05);
		suitsParams.bottomMargin = (int) (dialogHeight * 0.05);
		suitsImage.setLayoutParams(suitsParams);
		pauseDialog.setOnShowListener(new GameDialogShowListener(this));
		pauseDialog.show();
	}

	/**
	 * Builds the pause dialog with the same 95% sizing as the end dialog; its body takes 45% of
	 * the dialog height and the suits image half its width.
	 */
	private void showPauseDialog(){
		pauseDialog = new Dialog(this);
		pauseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pauseDialog.setContentView(R.layout.pause);
		Log.i(logTagGame, "View Loaded");
		continueButton = (ImageView) pauseDialog.findViewById(R.id.btncontinue);
		LinearLayout dialogBody = (LinearLayout) pauseDialog.findViewById(R.id.main);
		TextView heading = (TextView) pauseDialog.findViewById(R.id.txtHeading);
		ImageView suitsImage = (ImageView) pauseDialog.findViewById(R.id.cardsuites);
		heading.setTypeface(font);
		Log.i(logTagGame, "Found!");
		continueButton.setOnClickListener(new ContinueClickListener(this));
		Drawable background = new ColorDrawable(Color.BLACK);
		background.setAlpha(200);
		pauseDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		pauseDialog.getWindow().setBackgroundDrawable(background);
		// Not cancellable, so back or an outside touch cannot close it; only the continue button,
		// through ContinueClickListener, can.
		pauseDialog.setCancelable(false);
		Window window = pauseDialog.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.gravity = Gravity.CENTER;
		int dialogHeight = (int) (AppUtils.displayHeight * 0.95);
		int dialogWidth = (int) (AppUtils.displayWidth * 0.95);
		heading.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (0.08 * dialogHeight));
		int buttonHeight = (int) (dialogHeight * 0.1);
		attributes.height = dialogHeight;
		attributes.width = dialogWidth;
		attributes.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(attributes);
		LinearLayout.LayoutParams continueParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		continueParams.height = (int) (dialogHeight * 0.1);
		continueParams.rightMargin = 20;
		continueParams.bottomMargin = 5;
		continueParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		continueButton.setLayoutParams(continueParams);
		LinearLayout.LayoutParams bodyParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		bodyParams1.height = (int) (0.45 * dialogHeight);
		dialogBody.setLayoutParams(bodyParams1);
		LinearLayout.LayoutParams suitsParams = (LinearLayout.LayoutParams) suitsImage.getLayoutParams();
		suitsParams.width = (int) (0.5 * dialogWidth);
		suitsImage.setLayoutParams(suitsParams);
		pauseDialog.show();
	}

	/**
	 * Closes and forgets any progress dialog stored through setProgressDialog, so repeated calls
	 * do nothing; errors are swallowed.
	 */
	private void dismissProgress(){
		try{
			if(progressDialog != null){
				progressDialog.dismiss();
				progressDialog = null;
			}
		}catch(Exception e){
		}
	}

	/**
	 * Requires an active session, since isOpened is called on it directly. When it is open, a "me"
	 * request runs through MeRequestCallback; otherwise the user gets a toast.
	 */
	private void postToFacebook(final boolean hasPoints){
		
		Log.e("FB", "check and Post Called!");
		Session session = Session.getActiveSession();
		
		if(session.isOpened()){
			Log.i("FB", "Session open!");
			Request.executeMeRequestAsync(session, new MeRequestCallback(this,hasPoints));
		}else{
			showToast("Your Not Connected to Facebook!");
		}
	}

	/**
	 * Posts the round totals kept on this activity.
	 */
	public void shareScore(boolean hasPoints){
		postScore(totalPoints, matchCount, hasPoints);
	}

	/**
	 * Publishes the score as a two-request batch when a session is active and opens from cache.
	 * Without one, it calls initSession and retries itself recursively up to 7 times. Example with
	 * no session: calls nest until shareAttempts reaches 7, the innermost shows the failure toast
	 * and resets the count to 0, and the outer frames then see 0 and stay silent.
	 */
	public void postScore(int points, int matches, boolean hasPoints){
		Session activeSession = Session.getActiveSession();
		Log.e("FB", "FB Session check");
		if(activeSession != null && Session.openActiveSessionFromCache(this) != null){
			Log.e("FB", "FB Session NOT NULL and ACTIVE SESSION FROM CACHE is not NULL");
			Session session = Session.getActiveSession();
			Log.e("FB", "FB Session is not null!");
			List<String> permissions = session.getPermissions();
			Log.e("FB", "Perm check!");
			if(permissions == null){
				Log.e("Perm", "PERM IS NULL");
			}else{
				Log.e("Perm", "PERM IS NOT NULL - " + permissions.size());
			}
			// Requires a non-null permission list; the null check above only logs.
			for(String permission : permissions){
				Log.e("Perm", "Permision: " + permission);
			}
			// Asks for the publish permission only when it is missing and the session is also not
			// open, then shows the share button again and returns, so the user can retry after
			// granting it.
			if(!isSubsetOf(publishPermissions, permissions) && !session.isOpened()){
				permissionsRequested = true;
				session.requestNewPublishPermissions(new Session.NewPermissionsRequest(this, publishPermissions));
				Log.e("FB", "FB Permissions Request");
				dismissProgress();
				Toast.makeText(this, "Please allow sharing on facebook and try again.", Toast.LENGTH_LONG).show();
				shareButton.setVisibility(View.VISIBLE);
				return;
			}
			Log.e("FB", "FB Permissions OK");
			Log.e("FB", "FB Proceeding with Request");
			try{
				// The first request creates a score object and is named "objectCreate" so the
				// second request can refer to it within the same batch.
				RequestBatch batch = new RequestBatch();
				JSONObject object = new JSONObject();
				object.put("image", "http://media.cardplay.example/images/logo.png");
				DecimalFormat format = new DecimalFormat("#,###");
				String title;
				if(matches > 1){
					title = format.format(points) + " points in " + format.format(matches) + " matches!";
					object.put("title", format.format(points) + " points in " + format.format(matches) + " matches!");
				}else{
					title = format.format(points) + " points in " + format.format(matches) + " match!";
					object.put("title", format.format(points) + " points in " + format.format(matches) + " match!");
				}
				object.put("url", "https://www.facebook.com/appcenter/cardplay");
				object.put("description", "Flip over as many cards as you can! Match 4 cards at a time using any of 4 types of matches in 4 possible ways and all in under 4 minutes and 4 seconds.");
				Log.i("POINT", object.toString());
				Bundle objectBundle = new Bundle();
				objectBundle.putString("object", object.toString());
				Request request = new Request(Session.getActiveSession(), "me/objects/gameoffour:point", objectBundle, HttpMethod.POST, new PointRequestCallback(this, points, matches, hasPoints));
				request.setBatchEntryName("objectCreate");
				batch.add(request);
				Bundle scoreBundle = new Bundle();
				// Batch reference syntax: the score request takes the id returned by the
				// "objectCreate" request in the same batch.
				scoreBundle.putString("point", "{result=objectCreate:$.id}");
				scoreBundle.putString("fb:explicitly_shared", "true");
				scoreBundle.putString("og:title", title);
				batch.add(new Request(Session.getActiveSession(), "me/gameoffour:score", scoreBundle, HttpMethod.POST, new ScoreRequestCallback(this, hasPoints, points)));
				batch.executeAsync();
			}catch(JSONException e){
				Log.e(logTagGame, "JSON error " + e.getMessage());
				if(shareAttempts < 7){
					shareAttempts++;
					Log.e(logTagGame, "Re Attempting - " + shareAttempts);
					postScore(points, matches, hasPoints);
				}
			}
			// Gives up after 7 attempts unless shareDone is set: it closes the progress dialog,
			// shows the share button again and resets the counter for the next try.
			if(shareAttempts >= 7 && !shareDone){
				dismissProgress();
				shareButton.setVisibility(View.VISIBLE);
				showToast("Unable to share on Facebook. Please try again.");
				Log.e(logTagGame, "Failed Attempts - " + shareAttempts);
				shareAttempts = 0;
			}
			return;
		}
		Session session = Session.getActiveSession();
		if(session != null){
			Log.e(logTagGame, "Session state - " + session.getState().toString());
		}
		initSession(savedState);
		if(shareAttempts < 7){
			shareAttempts++;
			Log.e(logTagGame, "Re Attempting X - " + shareAttempts);
			postScore(points, matches, hasPoints);
		}
		if(shareAttempts >= 7 && !shareDone){
			dismissProgress();
			shareButton.setVisibility(View.VISIBLE);
			Log.e(logTagGame, "Failed Attempts X - " + shareAttempts);
			showToast("Unable to share on Facebook. Please try again.");
			shareAttempts = 0;
		}
	}

	/**
	 * Acts only when no session is active. It restores a session from the bundle if there is one,
	 * otherwise creates a new one, makes it active, and opens it for reading only when a cached
	 * token was loaded.
	 */
	public void initSession(Bundle savedInstanceState){
		Session session = Session.getActiveSession();
		if(session == null){
			if(savedInstanceState != null){
				session = Session.restoreSession(this, null, sessionCallback, savedInstanceState);
			}
			if(session == null){
				session = new Session(this);
			}
			Session.setActiveSession(session);
			// Only a session in CREATED_TOKEN_LOADED is opened here, so no login screen appears on
			// its own.
			if(session.getState().equals(SessionState.CREATED_TOKEN_LOADED)){
				session.openForRead(new Session.OpenRequest(this).setCallback(sessionCallback));
			}
		}
	}

	// static accessors used by the listener and callback classes
	public static int accessComputeTime(test activity, int overtime, int timeMax, boolean paused){
		return activity.computeTime(overtime, timeMax, paused);
	}

	/**
	 * The clock TextView, for the timer task to write the remaining time into.
	 */
	public static TextView getClockText(test activity){
		return activity.clockText;
	}

	/**
	 * Cursor setters feed the column arithmetic in every flip helper, so each must match the row's
	 * current scroll position in cells.
	 */
	public static void setCursor1(test activity, int cursor){
		activity.cursor1 = cursor;
	}

	/**
	 * The stored dialog is the one dismissProgress later closes.
	 */
	public static void setProgressDialog(test activity, ProgressDialog dialog){
		activity.progressDialog = dialog;
	}

	/**
	 * Rebuilds a row through loadRow, which appends to ll without clearing it, so the caller must
	 * empty ll first or the row would hold two sets of cards.
	 */
	public static void accessLoadRow(test activity, LinearLayout ll, HorizontalScrollViewPlus sv, Card[] deck, int total, int targetRow){
		activity.loadRow(ll, sv, deck, total, targetRow);
	}

	public static void accessShowToast(test activity, String msg){
		activity.showToast(msg);
	}

	/**
	 * sessionReady, rowsReady and cardsReady together decide isAllReady.
	 */
	public static void setSessionReady(test activity, boolean ready){
		activity.sessionReady = ready;
	}

	/**
	 * A replacement deck must keep index i matched to child i of row1, or takeCardFromRow will
	 * turn the wrong card face-down.
	 */
	public static void setDeck1(test activity, Card[] deck){
		activity.deck1 = deck;
	}

	/**
	 * Opens the end-of-round dialog, which also releases the chime player.
	 */
	public static void accessShowGameEndDialog(test activity){
		activity.showGameEndDialog();
	}

	public static void setCursor2(test activity, int cursor){
		activity.cursor2 = cursor;
	}

	public static void setRowsReady(test activity, boolean ready){
		activity.rowsReady = ready;
	}

	public static void setDeck2(test activity, Card[] deck){
		activity.deck2 = deck;
	}

	public static void accessShowPauseDialog(test activity){
		activity.showPauseDialog();
	}

	public static void setCursor3(test activity, int cursor){
		activity.cursor3 = cursor;
	}

	/**
	 * Last of the three readiness flags read by isAllReady.
	 */
	public static void setCardsReady(test activity, boolean ready){
		activity.cardsReady = ready;
	}

	public static void setDeck3(test activity, Card[] deck){
		activity.deck3 = deck;
	}

	public static LinearLayout getRow1(test activity){
		return activity.row1;
	}

	public static void setCursor4(test activity, int cursor){
		activity.cursor4 = cursor;
	}

	public static void setSharePending(test activity, boolean pending){
		activity.sharePending = pending;
	}

	public static void setDeck4(test activity, Card[] deck){
		activity.deck4 = deck;
	}

	public static LinearLayout getRow2(test activity){
		return activity.row2;
	}

	/**
	 * Forwards to postToFacebook, which requires an active session.
	 */
	public static void accessPostToFacebook(test activity, boolean hasPoints){
		activity.postToFacebook(hasPoints);
	}

	public static LinearLayout getRow3(test activity){
		return activity.row3;
	}

	public static LinearLayout getRow4(test activity){
		return activity.row4;
	}

	/**
	 * Returns the extra-play cards, or null, and writes them into the decks as a side effect; it
	 * must run before those decks are loaded into rows.
	 */
	public static Card[] accessDealExtraPlay(test activity){
		return activity.dealExtraPlay();
	}

	public static HorizontalScrollViewPlus getScroll1(test activity){
		return activity.scroll1;
	}

	public static Card[] getDeck1(test activity){
		return activity.deck1;
	}

	public static HorizontalScrollViewPlus getScroll2(test activity){
		return activity.scroll2;
	}

	public static Card[] getDeck2(test activity){
		return activity.deck2;
	}

	public static HorizontalScrollViewPlus getScroll3(test activity){
		return activity.scroll3;
	}

	public static Card[] getDeck3(test activity){
		return activity.deck3;
	}

	public static HorizontalScrollViewPlus getScroll4(test activity){
		return activity.scroll4;
	}

	public static Card[] getDeck4(test activity){
		return activity.deck4;
	}

	/**
	 * Width of one cell in px, the unit every scroll offset and cursor is measured in.
	 */
	public static int getCardWidth(test activity){
		return activity.cardWidth;
	}

	/**
	 * True only when all three readiness flags are set.
	 */
	public static boolean accessIsAllReady(test activity){
		return activity.isAllReady();
	}

	/**
	 * May return null, since MediaPlayer.create can return null in onCreate and playChime.
	 */
	public static MediaPlayer getSound(test activity){
		return activity.sound;
	}

	public static Analytics getAnalytics(test activity){
		return activity.analytics;
	}

	public static GameSettings getSettings(test activity){
		return activity.settings;
	}

	public static ConnectivityChecker getNetworkChecker(test activity){
		return activity.networkChecker;
	}

	/**
	 * Lets callbacks close the progress dialog once a share finishes or fails.
	 */
	public static void accessDismissProgress(test activity){
		activity.dismissProgress();
	}
	
}
