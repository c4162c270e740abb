/*
 * Runs the splash screen that prepares shared game state before handing over to the main activity.
 * onCreate derives layout and card sizes from the display into static AppUtils fields, loads
 * fonts, fade animations and a bitmap cache, starts a CardPreloadTask, and runs checkRunnable once
 * to start a self-reposting poll. checkLoadingDone keeps polling on the main thread until
 * cardsReady and readyToExit are both true, then waits extra one-second ticks before starting main
 * and finishing. Each onResume checks crash marker files, sets the cached background and binds the
 * music service; onStop unbinds it, with AppUtils.adsShown acting as the shared bound flag.
 */
package com.talrivia.gameof4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import unnamed.AnalyticsEvent;
import unnamed.ConnectivityChecker;
import unnamed.GameSettings;
import unnamed.DeviceInfo;
import unnamed.CrashHandler;
import unnamed.Card;
import unnamed.AppUtils;
import unnamed.CheckLoadingDoneRunnable;
import unnamed.LoadingRunnableStart;
import unnamed.StartFadeInRunnable;
import unnamed.ShowLoadingTextRunnable;
import unnamed.MusicServiceConnection;
import unnamed.FinishAnimationListener;
import unnamed.RestartAnimationListener;
import unnamed.CardPreloadTask;
import unnamed.ExceptionReportTask;

/**
 * Many members are private, so the public static methods below let helper objects that receive
 * this activity reach that state.
 */
public class loading extends Activity {
    /**
     * Passed to each Card built in fetchCardImages and read through getCardSize; this class never
     * changes it.
     */
    private int cardSize = 50;
    int firstCounter = 0;
    int secondCounter = 0;
    /**
     * Milliseconds between polls while the cards are not ready yet; later polls use a fixed 1000
     * ms.
     */
    int retryDelay = 100;
    /**
     * Field initializers run in textual order, so this must stay above cards, which uses it for
     * its length.
     */
    public int totalCards = 52;
    public Context context;
    private Display display;
    /**
     * Holds 52 nulls; fetchCardImages writes its cards to AppUtils.cardCache rather than here.
     */
    Card[] cards = new Card[totalCards];

    String logTag = "LOADING";
    HashMap<Integer, String[]> stringArrayCache = new HashMap<Integer, String[]>();
    TextView logoText;
    public TextView loadingText;
    private GameSettings settings;
    private ConnectivityChecker connectionChecker;
    /**
     * Created with the activity on the main thread, so every runnable posted to it runs on the UI
     * thread.
     */
    Handler handler = new Handler();
    boolean musicBound = false;
    /**
     * Holds this activity; run once directly from onCreate, then reposted by checkLoadingDone
     * after each check.
     */
    Runnable checkRunnable = new CheckLoadingDoneRunnable(this);
    Handler delayHandler = new Handler();
    Runnable loadRunnable = new LoadingRunnableStart(this);
    private Runnable restartRunnable = new StartFadeInRunnable(this);
    private Runnable finishRunnable = new ShowLoadingTextRunnable(this);
    private FinishAnimationListener fadeInListener = new FinishAnimationListener(this, null);
    private RestartAnimationListener fadeOutListener = new RestartAnimationListener(this, null);
    Animation fadeInAnim;
    Animation fadeOutAnim;
    /**
     * Set by fetchCardImages or through setCardsReady, and read by checkLoadingDone to leave the
     * fast 100 ms polling.
     */
    private boolean cardsReady = false;
    private DeviceInfo deviceInfo;
    private String filesDir;
    LinearLayout mainLayout;
    /**
     * With 3, exit needs waitCount to reach 4, so four one-second waits pass after the final
     * condition is met.
     */
    int maxWaits = 3;
    int waitCount = 0;
    long startTime = 0;
    /**
     * Public and only read here; checkLoadingDone will not leave the screen until it is true.
     */
    public boolean readyToExit = false;

    /**
     * Walks the tree depth first, detaching each background drawable from its view and emptying
     * every ViewGroup after its children are handled. AdapterView is excluded because it does not
     * support removeAllViews and throws if asked.
     */
    private void releaseViews(View layout) {

        if (layout.getBackground() != null) {
            Log.i("MEMORY", "REMOVING Drawable");
            // Clearing the callback drops the drawable's reference back to its view, so the view
            // can be collected even while the drawable stays cached.
            layout.getBackground().setCallback(null);

        }
        if (layout instanceof ViewGroup && !(layout instanceof AdapterView) ) {

            // Children are only read inside the loop, so indices stay stable; removal happens
            // once, after every child is released.
            for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
                Log.i("MEMORY", "REMOVING - " + ((ViewGroup) layout).getChildAt(i).getId());
                releaseViews(((ViewGroup) layout).getChildAt(i));

            }

            ((ViewGroup) layout).removeAllViews();

        }

    }

    /**
     * The body is empty, so every status call in handleRecovery has no effect.
     */
    private void logStatus(String status) {
    }

    private Bitmap decodeBitmap(String fileName)
    {
        return AppUtils.loadCardImage(fileName,this.getApplication());
    }

    /**
     * Static wrapper that lets outside helpers use the private decodeBitmap, which loads through
     * the application context rather than the activity.
     */
    public static Bitmap loadBitmap(loading loading,String fileName)
    {
        return loading.decodeBitmap(fileName);
    }

    public static void fetchCards(loading mainActivity) {
        mainActivity.fetchCardImages();
    }

    /**
     * The only way code outside this class can set cardsReady, which checkLoadingDone polls.
     */
    public static void setCardsReady(loading mainActivity, boolean cardsReady) {
        mainActivity.cardsReady = cardsReady;
    }

    public static Runnable getFinishRunnable(loading mainActivity) {
        return mainActivity.finishRunnable;
    }

    public static Runnable getRestartRunnable(loading mainActivity) {
        return mainActivity.restartRunnable;
    }

    public static int getCardSize(loading mainActivity) {
        return mainActivity.cardSize;
    }

    /**
     * Recursively copies the asset tree under filesDir, which setupStoragePath must set first.
     * AssetManager.list returns an empty array for a file, so that case copies it. A top-level
     * directory such as fonts is entered, but because its path then starts with an excluded
     * prefix, no folder is made and nothing below it is visited. For example, a path "cards" with
     * the child "a.jpg" recurses into "cards/a.jpg", which lists empty and is copied.
     */
    private void copyAssetDir(String path) {
        AssetManager assetManager = this.getAssets();
        String assets[] = null;
        try {
            Log.i("tag", "copyFileOrDir() " + path);
            assets = assetManager.list(path);
            if (assets.length == 0) {
                copyAssetFile(path);
            } else {
                String fullPath = filesDir + path;
                Log.i("tag", "path=" + fullPath);
                File dir = new File(fullPath);
                if (!dir.exists() && !path.startsWith("kioskmode") && !path.startsWith("fonts") && !path.startsWith("images") && !path.startsWith("sounds") && !path.startsWith("webkit"))
                    if (!dir.mkdirs())
                        Log.i("tag", "could not create dir: " + fullPath);
                    else Log.i("tag", "created dir: " + fullPath);
                for (int i = 0; i < assets.length; ++i) {
                    String p;
                    // At the root the path is "", so children are named bare, without a leading
                    // slash.
                    if (path.equals(""))
                        p = "";
                    else
                        p = path + "/";

                    if (!path.startsWith("kioskmode") && !path.startsWith("fonts") && !path.startsWith("images") && !path.startsWith("sounds") && !path.startsWith("webkit")) {
                        copyAssetDir(p + assets[i]);
                    }
                }
            }
        } catch (IOException ex) {
            // An I/O failure stops this branch of the copy; files already copied stay in place.
            Log.e("tag", "I/O Exception", ex);
        }
    }

    public static void initStorage(loading loading) {
        loading.setupStoragePath();
    }

    /**
     * Copies one asset in 1024-byte chunks until read returns -1, overwriting any existing file.
     * For example, "cards/ace.jpg" becomes filesDir + "cards/ace". Any exception is logged, and
     * the copy stops there.
     */
    private void copyAssetFile(String filename) {
        AssetManager assetManager = this.getAssets();
        InputStream in = null;
        OutputStream out = null;
        String newFileName = null;
        try {
            Log.i("tag", "copyFile() " + filename);
            in = assetManager.open(filename);
            if (filename.endsWith(".jpg")) // the copy is stored without the .jpg extension
                newFileName = filesDir + filename.substring(0, filename.length() - 4);
            else
                newFileName = filesDir + filename;
            out = new FileOutputStream(newFileName);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();
        } catch (Exception e) {
            Log.e("tag", "Exception in copyFile() of " + newFileName);
            Log.e("tag", "Exception in copyFile() " + e.toString());
        }
    }

    /**
     * Runs only once AppUtils.copyDone is set, as the screen closes. After it runs, mainLayout has
     * no children.
     */
    private void releaseMemory() {
        // mainLayout is null when onCreate returned early for a non-root launch, and onDestroy
        // still calls this.
        if (AppUtils.copyDone && mainLayout != null) {
            releaseViews(mainLayout);
            System.gc();
        }
    }

    /**
     * Omitting the super call means the back key cannot close the loading screen.
     */
    @Override
    public void onBackPressed() {
        // Do Nothing
    }

    /**
     * Drives three AppUtils marker files: user-notified, connection and stack trace. A stack trace
     * is sent by ExceptionReportTask only when a connection file exists and the device is online.
     * With a connection file but no network, it is kept for a later resume; with no connection
     * file, it is deleted unsent. The toast appears only in the user-notified branch.
     */
    private void handleRecovery() {
        // check if stack trace and if yes, then report it
        if (AppUtils.userNotifiedFileExists()) {
            String msg = "Game of 4 has recovered from an unexpected error and we are working to resolve it. Please continue to enjoy the game.";

            // notify user of recovery
                    Toast.makeText(loading.this, msg,   Toast.LENGTH_LONG).show();
                    // Deleted right after the toast, so the recovery message appears on one resume
                    // only.
                    AppUtils.deleteFile(AppUtils.userNotifiedFileName); // delete the file so it won't notify user again

                    if (AppUtils.connectionFileExists()) { // connection file exists, so check if now connection && report error
                        logStatus("1 Connection File Exists");
                        if (connectionChecker.isConnected()) {
                            logStatus("1 Internet Connection On");
                            // now check if exception file exists
                            if (AppUtils.stackTraceFileExists()) {
                                logStatus("1 Exception File Exists");
                                // Runs on every resume that meets these conditions.
                                new ExceptionReportTask(loading.this).execute();
                            } else {
                                logStatus("1 Exception File Not Exists");
                            }
                        } else {
                            logStatus("1 Internet Connection Off");
                        }
                    } else {
                        logStatus("2 Connectiong File Not Exists");
                        if (!AppUtils.connectionFileExists() && AppUtils.stackTraceFileExists()) {
                            logStatus("2 Exception File Exists & Not connection issues!");
                            AppUtils.deleteFile(AppUtils.stackTraceFileName); // no connection file, so just delete the stack trace file
                        }
                    }

        } else if (AppUtils.connectionFileExists()) {
            logStatus("2 Connection File Exists");
            if (connectionChecker.isConnected()) {
                logStatus("2 Internet Connection On");
                if (AppUtils.stackTraceFileExists()) {
                    logStatus("2 Exception File Exists");
                    new ExceptionReportTask(loading.this).execute();
                } else {
                    logStatus("2 Exception File Not Exists");
                }
            } else {
                logStatus("Internet Connection Off");
            }
        } else {
            logStatus("3 Connectiong File Not Exists");
            if (!AppUtils.connectionFileExists() && AppUtils.stackTraceFileExists()) {
                logStatus("3 Exception File Exists & Not connection issues!");
                AppUtils.deleteFile(AppUtils.stackTraceFileName); // no connection file, so just delete the stack trace file
            }
        }
    }

    private void loadBitmaps() {
        // Fills the shared cache under fixed keys; onResume later reads "bggmid" by that key. The
        // width arguments come from setScreenDimens.
        AppUtils.bitmapCache.putBitmap("bggtop", AppUtils.loadImage("bggtop", 0, this.getApplicationContext()));
        AppUtils.bitmapCache.putBitmap("bggmid", AppUtils.loadImage("bggmid", AppUtils.displayWidth, this.getApplicationContext()));
        AppUtils.bitmapCache.putBitmap("bggtopflipped", AppUtils.loadImage("bggtopflipped", AppUtils.displayWidth, this.getApplicationContext()));
        AppUtils.bitmapCache.putBitmap("gameof4logo", AppUtils.loadImage("gameof4logo", 0, this.getApplicationContext()));
        AppUtils.bitmapCache.putBitmap("playnow3", AppUtils.loadImage("playnow3", 0, this.getApplicationContext()));
        AppUtils.bitmapCache.putBitmap("facebooklogin4", AppUtils.loadImage("facebooklogin4", 0, this.getApplicationContext()));
        AppUtils.bitmapCache.putBitmap("settings3", AppUtils.loadImage("settings3", AppUtils.displayWidth, this.getApplicationContext()));
        AppUtils.bitmapCache.putBitmap("questionmark", AppUtils.loadImage("questionmark", 0, this.getApplicationContext()));
        AppUtils.bitmapCache.putBitmap("redx", AppUtils.loadImage("redx", 0, this.getApplicationContext()));
        AppUtils.bitmapCache.putBitmap("back", AppUtils.loadImage("back", 0, this.getApplicationContext()));
        AppUtils.bitmapCache.putBitmap("next", AppUtils.loadImage("next", 0, this.getApplicationContext()));
        AppUtils.bitmapCache.putBitmap("restart", AppUtils.loadImage("restart", 0, this.getApplicationContext()));
        AppUtils.bitmapCache.putBitmap("redpause", AppUtils.loadImage("redpause", 0, this.getApplicationContext()));
        AppUtils.bitmapCache.putBitmap("clock", AppUtils.loadImage("clock", 0, this.getApplicationContext()));
        AppUtils.bitmapCache.putBitmap("facedown1", AppUtils.loadImage("facedown1", AppUtils.cardWidth, this.getApplicationContext()));
    }

    /**
     * Called on every onResume; the static flag also carries over between instances of this
     * activity, and onStop clears it so the next resume binds again.
     */
    private void initMusic() {

        // A new connection object is made only for a new bind, so onStop unbinds the bound one.
        if (!AppUtils.adsShown) {
            AppUtils.musicConnection = new MusicServiceConnection(this);
            Log.i("MEMORY", "BINDING MUSIC SERVICE!");
            bindMusicService();
        } else {
            Log.i("MEMORY", "MUSIC SERVICE IS ALREADY BOUNDED");
        }
    }

    /**
     * Only AppUtils.cardWidth and cardHeight change after the shrink loop; the other values stay
     * as the raw fractions computed above it.
     */
    private void setScreenDimens() {
        display = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // All layout values below are fractions of the display's size, e.g. with height 800:
        // headerHeight 64, header2Height 80, bodyHeight 528, footerHeight 48, adSectionHeight 80.
        AppUtils.displayWidth = display.getWidth();
        AppUtils.displayHeight = display.getHeight();
        AppUtils.headerHeight = (int) (AppUtils.displayHeight * 0.08);
        AppUtils.header2Height = (int) (AppUtils.displayHeight * 0.10);
        AppUtils.bodyHeight = (int) (AppUtils.displayHeight * 0.66);
        AppUtils.footerHeight = (int) (AppUtils.displayHeight * 0.06);
        // Per-card height limit: 80% of bodyHeight split over 4 rows, e.g. 528*0.8/4 = 105.
        // maxCardWidth below is the width limit from 80% of the display width over 4 columns, e.g.
        // 480*0.8/4 = 96.
        AppUtils.maxCardHeight = (int) ((AppUtils.bodyHeight * .80) / 4);
        AppUtils.maxCardWidth = (int) ((AppUtils.displayWidth * .80) / 4);
        AppUtils.adSectionHeight = (int) (AppUtils.displayHeight * 0.1);
        // Built only to read the natural bitmap size; its bitmap is recycled at the end of this
        // method.
        Card dummy = new Card(this.getApplicationContext()); // just to get the size
        AppUtils.cardAspectRatio = dummy.bitmap.getWidth() / dummy.bitmap.getHeight();

        AppUtils.cardWidth = dummy.bitmap.getWidth();
        AppUtils.cardHeight = dummy.bitmap.getHeight();

        int newHeight = AppUtils.cardHeight;
        int newWidth = AppUtils.cardWidth;
        int oldHeight = AppUtils.cardHeight;
        int oldWidth = AppUtils.cardWidth;
        // shrink the card width until the scaled size fits the limits
        if (oldWidth > AppUtils.maxCardWidth || oldHeight > AppUtils.maxCardHeight) {
            for (; newWidth > 0; newWidth--) {
                // Multiplying before dividing keeps precision in integer math, e.g. 72*145/100 =
                // 10440/100 = 104.
                newHeight = (newWidth * oldHeight / oldWidth);
                // Both limits are strict. With a 480x800 display, maxCardHeight is 105 and
                // maxCardWidth is 96, so the 100x145 card stops at 72x104 because 73 would give
                // height 105. If no width fits, the loop ends with width 0.
                if (newHeight < AppUtils.maxCardHeight && newWidth < AppUtils.maxCardWidth) {
                    break;
                }
            }
        }

        AppUtils.cardWidth = newWidth;
        AppUtils.cardHeight = newHeight;

        Log.i(logTag, "New Width: " + AppUtils.cardWidth + " New Height: " + AppUtils.cardHeight);
        if (dummy.bitmap != null) {
            Log.i("MEMORY", " Recyling DUMMY");
            dummy.bitmap.recycle();
        }
    }

    /**
     * Builds all 52 cards into AppUtils.cardCache, sleeping 100 ms after each, so the caller's
     * thread is blocked for at least 5.2 seconds. An interrupt is printed and the loop continues.
     * Setting cardsReady last is what lets checkLoadingDone move on.
     */
    private void fetchCardImages() {
        Log.i("COPY", "fetchCards called!");
        for (int i = 0; i < totalCards; i++) {
            AppUtils.cardCache[i] = new Card(this.getApplicationContext(), i, cardSize);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Log.i("COPY", "1 try to copyassets");
        Log.i("COPY", "1 asset copy attempt completed");
        cardsReady = true;
    }

    private void setupStoragePath() {
        // The trailing slash is needed because copyAssetDir and copyAssetFile join paths by plain
        // concatenation.
        filesDir = getExternalFilesDir(null).toString() + "/";
        copyAssetDir("");
    }

    /**
     * Refreshes deviceInfo from Build values on each call. It reads the stack trace file's current
     * text, falling back to fixed strings when the file or ANDROID_ID cannot be read.
     */
    private void fillDeviceInfo() {
        deviceInfo.appName = "GameOf4";
        deviceInfo.appVersion = AppUtils.appVersion;
        deviceInfo.brand = Build.BRAND;
        deviceInfo.device = Build.DEVICE;
        deviceInfo.model = Build.MODEL;
        deviceInfo.buildId = Build.ID;
        deviceInfo.product = Build.PRODUCT;
        deviceInfo.sdk = Build.VERSION.SDK;
        deviceInfo.release = Build.VERSION.RELEASE;
        deviceInfo.incremental = Build.VERSION.INCREMENTAL;
        try {
            deviceInfo.exception = AppUtils.readFile(App.externalFilesPath + AppUtils.stackTraceFileName);
        } catch (Exception e) {
            deviceInfo.exception = "unable to fetch file contents";
            e.printStackTrace();
        }
        try {
            deviceInfo.deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            deviceInfo.deviceId = "not-provided";
        }
    }

    /**
     * Uses form encoding, so "Game Of 4" becomes "Game+Of+4". Returns "" only if UTF-8 were
     * unsupported. value must be non-null, since a null is not caught here.
     */
    public String encodeParam(String value) {
        String result = "";
        try {
            result = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void startFadeIn() {
        // fadeInAnim and its listener are set in onCreate, which must run before the first call.
        loadingText.startAnimation(fadeInAnim);
    }

    public void showLoadingText() {
        // The view is looked up again rather than relying on the field assigned in onCreate.
        loadingText = (TextView) findViewById(R.id.txtLoading);
        loadingText.startAnimation(fadeOutAnim);
    }

    void bindMusicService() {
            Intent playIntent = new Intent(this, MusicService.class);
            // BIND_AUTO_CREATE starts the service if it is not running; the same connection object
            // must later be passed to unbindService.
            bindService(playIntent, AppUtils.musicConnection, Context.BIND_AUTO_CREATE);
            // The flag is set whatever bindService returns, so it records a bind request rather
            // than a confirmed connection.
            AppUtils.adsShown = true;
    }

    void unbindMusicService() {
        // Unbinding a connection that is not registered throws IllegalArgumentException, so the
        // flag keeps onStop from unbinding twice.
        if (AppUtils.adsShown) {
            Log.i("MUSIC", "Un binding service at doUnBindService");
            unbindService(AppUtils.musicConnection);
            AppUtils.adsShown = false;
        } else
            Log.i("MUSIC", "Service is already unBound");
    }

    /**
     * Polls in three stages: every 100 ms until the cards are ready, then every 1000 ms until
     * readyToExit, then four more one-second waits. For example, with waitCount at 0, checks raise
     * it to 1, 2, 3 and 4, and the next check, where 4 > 3, starts main.
     */
    public void checkLoadingDone() {
        if (!cardsReady) {
            handler.postDelayed(checkRunnable, retryDelay);
        } else {
            if (readyToExit) {
                if (waitCount > maxWaits) {
                    Log.i("Loading", "Doneeee!!");

                    System.gc();
                    // Drops any other pending post of checkRunnable so no check runs after this
                    // activity finishes.
                    handler.removeCallbacks(checkRunnable);
                    Intent mainIntent = new Intent();
                    mainIntent.setClass(getApplicationContext(), main.class);
                    startActivity(mainIntent);
                    finish();
                } else {
                    Log.i("MEMORY", "Waiting at: " + waitCount);
                    waitCount++;
                    handler.postDelayed(checkRunnable, 1000);
                }
            } else {
                handler.postDelayed(checkRunnable, 1000);
            }
        }
    }

    public String buildQueryString() {
        // Called first so the query reflects the current stack trace file and device values.
        fillDeviceInfo();
        // Each value is URL-encoded separately, while the names and the & separators stay literal.
        String result = "key=" + encodeParam("YOUR_API_KEY") + "&appname=" + encodeParam(deviceInfo.appName) + "&appversion=" + encodeParam(deviceInfo.appVersion) + "&deviceid=" + encodeParam(deviceInfo.deviceId) + "&brand=" + encodeParam(deviceInfo.brand) + "&device=" + encodeParam(deviceInfo.device) + "&model=" + encodeParam(deviceInfo.model) + "&buildid=" + encodeParam(deviceInfo.buildId) + "&product=" + encodeParam(deviceInfo.product) + "&sdk=" + encodeParam(deviceInfo.sdk) + "&release=" + encodeParam(deviceInfo.release) + "&incremental=" + encodeParam(deviceInfo.incremental) + "&exception=" + encodeParam(deviceInfo.exception);
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // check if main activity if not the root
        if (!isTaskRoot()) { // Android launched another instance of the root activity into an existing row
            final Intent intent = getIntent();
            final String action = intent.getAction();
            // Only a MAIN plus LAUNCHER start is dropped; any other intent continues and loads
            // normally.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                Log.w("LOADING", "Main Activity is not the root.  Finishing Main Activity instead of launching.");
                finish();
                // Returning here skips every setup step, leaving mainLayout and the helper objects
                // null.
                return;
            }
        }

        AppUtils.filesPath = App.externalFilesPath;
        // Installed before the rest of setup so exceptions thrown later on this thread reach the
        // handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(App.getInstance().getBaseContext(),
                App.loadingIntent, AppUtils.filesPath, null));

        context = getApplicationContext();
        settings = new GameSettings(getApplicationContext());
        // connectionChecker and deviceInfo must exist before onResume's handleRecovery and any
        // buildQueryString call use them.
        connectionChecker = new ConnectivityChecker(getApplicationContext());
        deviceInfo = new DeviceInfo();

        try {
            // fetch the version name as specified in the app manifest
            AppUtils.appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // fillDeviceInfo later copies this value into the report.
            AppUtils.appVersion = "unknown";
        }
        Log.i("VERSION", "VERSION: " + AppUtils.appVersion);

        if (savedInstanceState != null) {
            Log.i("MEMORY", " saveInstanceState NOT NULL");
        } else {
            Log.i("MEMORY", " saveInstanceState IS NULL");
        }


        Log.i("MEMORY", "BEFORE WINDOW FEATURES");
        AppUtils.logMemoryStats();
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.loading);

        Log.i("MEMORY", "BEFORE VIEW LOADED");
        AppUtils.logMemoryStats();

        // Used by onResume for the background and by releaseMemory on close.
        mainLayout = (LinearLayout) findViewById(R.id.llmain);


        Log.i("MEMORY", "MEM USAGE INITIAL");
        AppUtils.logMemoryStats();

        // log the SHA hash of each signing certificate
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.talrivia.gameof4",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // "SHA" is the standard alias for SHA-1; each certificate's digest is logged as
                // Base64 at debug level, and lookup failures are ignored silently.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("SHA", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }

        Log.i("MEMORY", "BEFORE SET SCREEN DIMENS");
        AppUtils.logMemoryStats();


        // Also required before loadBitmaps and the text sizes below, which read displayWidth,
        // displayHeight and cardWidth.
        setScreenDimens(); // NOTE: this is done so that we know dimensions before we initialize textviews!!

        Log.i("MEMORY", "AFTER SET SCREEN DIMENS");
        AppUtils.logMemoryStats();

        // initialize textviews
        logoText = (TextView) findViewById(R.id.txtLogoLoading);
        loadingText = (TextView) findViewById(R.id.txtLoading);


        Log.i("MEMORY", "AFTER INIT TEXTVIEWS");
        AppUtils.logMemoryStats();

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/MAGNETOB.ttf");
        logoText.setTypeface(font);
        font = Typeface.createFromAsset(getAssets(), "fonts/AdvertItalic.ttf");
        loadingText.setTypeface(font);
        // Pixel sizes as fractions of display height, e.g. 800 gives 48 px for the logo and 24 px
        // for the loading text.
        logoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (AppUtils.displayHeight * 0.06));
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (AppUtils.displayHeight * 0.03));
        fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fadein);
        // Listeners are attached before startFadeIn so the first animation's events reach them.
        fadeInAnim.setAnimationListener(fadeInListener);
        fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fadeout);
        fadeOutAnim.setAnimationListener(fadeOutListener);

        Log.i("MEMORY", "AFTER ANIMS");
        AppUtils.logMemoryStats();

        startFadeIn();

        // Must fill the cache here, because onResume runs after onCreate and reads "bggmid" from
        // it.
        loadBitmaps();

        // Starts the card preload with this activity; checkLoadingDone waits for the cardsReady it
        // leads to.
        new CardPreloadTask(this, null).execute("");

        // The first check runs right away on the main thread; later ones are posted by
        // checkLoadingDone itself.
        checkRunnable.run();

        // Set here, before onStart sends its app view event.
        App.getTracker().set("&cd", "Loading");
    }

    @Override
    protected void onDestroy() {
        Log.i("MEMORY", " Loading onDestroy called!");
        super.onDestroy();
        // Without this, a pending check could start main after this activity is destroyed.
        handler.removeCallbacks(checkRunnable);
        releaseMemory();
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("MEMORY", " Loading onPause called!");
        // Only a closing screen gives up its views, so a resumed one still shows them.
        if (isFinishing()) {
            releaseMemory();
        }
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so a report left unsent for lack of network is retried on later
        // resumes.
        handleRecovery();



        Log.i("MEMORY", " Loading onResume called!");
        Log.i("MEMORY", "Before Loading BACKGROUND");
        AppUtils.logMemoryStats();
        Log.i("MEMORY", "BACKGROUND from ASSETS");
        // A new drawable wraps the same cached bitmap on each resume.
        BitmapDrawable background = new BitmapDrawable(getResources(), AppUtils.bitmapCache.getBitmap("bggmid"));
        mainLayout.setBackgroundDrawable(background);

        Log.i("MEMORY", "After Loading BACKGROUND");
        AppUtils.logMemoryStats();
        initMusic();
    }

    @Override
    protected void onStart() {
       super.onStart();
        // Sent on every start, including returns from the background.
        App.getTracker().send(AnalyticsEvent.createAppView().build());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with initMusic in onResume; if nothing is bound, the flag makes this only log.
        unbindMusicService();
    }
}
