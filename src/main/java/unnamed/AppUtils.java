/*
 * Holds process-wide state and helpers that the screens share: layout sizes, card and bitmap
 * caches, music flags, the music service handle and the list of open activities. The image loaders
 * read PNGs from the assets or from the app's external "cards" folder, scaled to a given width,
 * and log heap figures after each load. File helpers test for or delete marker files under
 * App.externalFilesPath, and postRequest sends a POST with its parameters in the query string.
 * resumeMusic and pauseMusic call the music service only when the music flags allow it, so callers
 * must keep those flags in step with the service.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Debug;
import android.util.Log;

import com.talrivia.gameof4.App;
import com.talrivia.gameof4.MusicService;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

/**
 * Every member is static, so each value here is shared by the whole process and lasts across
 * activities until the process ends.
 */
public class AppUtils {
	public static int maxCardWidth, bodyHeight, headerHeight, header2Height,
			footerHeight, adSectionHeight;
	public static boolean cardsLoaded = false;
	public static boolean copyDone = false;
	public static int cardAspectRatio = 0;
	public static MusicService musicService;
	public static ServiceConnection musicConnection;
	public static boolean soundEnabled = true;
	public static String appVersion = "1.1.4";
	public static String stackTraceFileName = "log.stacktrace";
	public static String connectionFileName = "connection.file";
	public static String userNotifiedFileName = "usernotified.file";
	public static boolean musicEnabled = true;
	public static boolean musicMuted = false;
	public static String filesPath = null;
	public static boolean facebookConnected = false;

	public static boolean adsShown = false;
	public static boolean musicPlaying = false;
	public static boolean musicWasPlaying = false;

	public static Card backCard;
	/**
	 * Filled slot by slot by CardPreloadTask, using the card id as the index, so the loading
	 * screen's totalCards must not exceed 52.
	 */
	public static Card[] cardCache = new Card[52];
	/**
	 * Activities are added elsewhere; killActivities finishes each one and then empties the list.
	 */
	public static ArrayList<Activity> activityStack = new ArrayList<Activity>();

	public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";
	public static String analyticsKey = "YOUR_ANALYTICS_KEY";
	public static int displayWidth;
	public static int displayHeight, cardWidth, cardHeight;
	/**
	 * CardPreloadTask fills imageCache with every card face and the card back, keyed by each
	 * card's key.
	 */
	public static final BitmapCache imageCache = new BitmapCache();
	public static final BitmapCache bitmapCache = new BitmapCache();

	public static int maxCardHeight;

	public static boolean facebookLoggedIn = false;
	public static boolean settingsFromGame = false;
	public static boolean helpFromGame = false;
	public static boolean gameInterrupted = false;
	public static boolean cacheReady = false;

	/**
	 * Both bounds are inclusive: for min 1 and max 6, nextInt(6) yields 0 to 5, and adding 1 gives
	 * 1 to 6. max must be at least min, or nextInt gets a bound of zero or less and throws
	 * IllegalArgumentException.
	 */
	public static int randomInt(int min, int max) {
		Random rand = new Random();
		return rand.nextInt((max - min) + 1) + min;
	}

	/**
	 * Uses the current AppUtils.cardWidth, so layout sizing must set cardWidth before any card
	 * image is loaded.
	 */
	public static Bitmap loadCardImage(String fileName, Context context) {
		return AppUtils.loadAssetImage("cards", fileName, AppUtils.cardWidth,
				context);
	}

	/**
	 * Reads "imgs/<fileName>.png" from the assets at the given width. Returns null when AssetImage
	 * throws IOException, for example when the asset is missing.
	 */
	public static Bitmap loadImage(String fileName, int width, Context context) {
		Bitmap bMap = null;
		String imageName = "imgs/" + fileName + ".png";
		try {
			Log.i("MEMORY", "fetch img: '" + imageName + "' width: " + width);
			AssetImage s = new AssetImage(context.getAssets(), imageName, width);
			bMap = s.getBitmap();

			AppUtils.logMemoryStats();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bMap;
	}

	/**
	 * For ("cards", "ace", 120) it reads "cards/ace.png" at width 120. Returns null on an
	 * IOException.
	 */
	public static Bitmap loadAssetImage(String folderName, String fileName,
			int width, Context context) {
		Bitmap bMap = null;
		String imageName = folderName + "/" + fileName + ".png";
		try {
			Log.i("MEMORY", " FETCH ASSET IMAGE: '" + imageName + "' width: "
					+ width);
			AssetImage s = new AssetImage(context.getAssets(), imageName, width);
			bMap = s.getBitmap();
			AppUtils.logMemoryStats();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bMap;
	}

	public static String formatMemory(long mem) {
		// Divides the byte count by 1024 twice and keeps one decimal, so 5,242,880 becomes "5.0
		// MB". The decimal separator follows the default locale.
		return String.format("%.1f MB", mem * 1.0f / 1024 / 1024);
	}

	/**
	 * Appends "\n" after every line, so any text that is not empty ends with a newline and "\r\n"
	 * endings become "\n". The stream is not closed here; readFile closes it after this returns.
	 */
	public static String readStream(InputStream is) throws IOException {
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line;
		while ((line = br.readLine()) != null) {
			sb.append(line).append("\n");
		}
		return sb.toString();
	}

	/**
	 * The parameters are added after "?" as given, so they must already be URL-encoded. Returns
	 * the response lines, each followed by '\r', or null on any exception. The connection is
	 * disconnected in the finally block on both paths.
	 */
	public static String postRequest(String urlString, String param) {
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL(urlString);
			String urlWithParams = url.toString() + "?" + param;
			URL newUrl = new URL(urlWithParams);
			urlConnection = (HttpURLConnection) newUrl.openConnection();
			urlConnection.setRequestMethod("POST");
			urlConnection
					.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded");
			urlConnection.setRequestProperty("Content-Language", "en-US");
			urlConnection.setUseCaches(false);
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);

			Log.i("URL", "PARAM: " + param);

			//Send request
			DataOutputStream wr = new DataOutputStream (
					urlConnection.getOutputStream ());
			wr.flush ();
			wr.close ();

			InputStream in = urlConnection.getInputStream();
			BufferedReader rd = new BufferedReader(new InputStreamReader(in));

			StringBuffer response = new StringBuffer();
			String inputLine;

			String result = "";
			Log.i("EXCEPTION", "Response: "+response.toString());
			// A one-line reply "1" comes back as "1\r", which ExceptionReportTask trims before
			// parsing.
			while ((inputLine = rd.readLine()) != null) {
				response.append(inputLine);
				response.append('\r');
			}

			rd.close();
			result = response.toString();
			result.toString();

			return response.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
	}

	/**
	 * Logs the heap size, the used heap (total minus free), the heap limit and the native heap
	 * allocation, each as MB and as raw bytes.
	 */
	public static void logMemoryStats() {
		Log.i("MEMORY",
				"Get VM Heap Size: "
						+ formatMemory(Runtime.getRuntime().totalMemory())
						+ " (" + Runtime.getRuntime().totalMemory() + ")");
		Log.i("MEMORY",
				"Get Allocated VM Memory: "
						+ formatMemory(Runtime.getRuntime().totalMemory()
								- Runtime.getRuntime().freeMemory())
						+ " ("
						+ (Runtime.getRuntime().totalMemory() - Runtime
								.getRuntime().freeMemory()) + ")");
		Log.i("MEMORY", "Get VM Heap Size Limit: "
				+ formatMemory(Runtime.getRuntime().maxMemory()) + " ("
				+ Runtime.getRuntime().maxMemory() + ")");
		Log.i("MEMORY", "Get Native Allocated Memory: "
				+ formatMemory(Debug.getNativeHeapAllocatedSize()) + " ("
				+ Debug.getNativeHeapAllocatedSize() + ")");
	}

	/**
	 * Build.VERSION.SDK is the API level as a string. With "19" and sdkversion 11 the result is
	 * true; if the string cannot be parsed, the result is false.
	 */
	public static boolean sdkAtLeast(int sdkversion) {
		boolean atLeast = false;

		try {

			if (Integer.parseInt(Build.VERSION.SDK) >= sdkversion) {
				atLeast = true;
			}

		} catch (Exception exception) {

			atLeast = false;

		}

		return atLeast;
	}

	public static boolean isTablet(Context context) {
		// Under the screen size mask, 4 is SCREENLAYOUT_SIZE_XLARGE and 3 is
		// SCREENLAYOUT_SIZE_LARGE, so large and extra-large screens both count as tablets.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 3);
		return (xlarge || large);
	}

	/**
	 * The name is joined directly to App.externalFilesPath, so that path must end with a
	 * separator. Returns true only when the file existed and was deleted; exceptions are logged
	 * and give false.
	 */
	public static boolean deleteFile(String fileName) {
		boolean success = false;
		try {
			File file = new File(App.externalFilesPath + fileName);
			if (file.exists()) {
				success = file.delete();
				Log.e("FILE DELETED", "Deleted file: " + App.externalFilesPath
						+ fileName);
			} else {
				Log.e("FILE DELETED", "Cant'r find file to delte: "
						+ App.externalFilesPath + fileName);
			}
		} catch (Exception e) {
			Log.e("DELETE", e.toString());
		}
		return success;
	}

	/**
	 * Replaces "/" and ":" with "+" and "~" with "s" before building the path, so "a/b:c~" becomes
	 * "a+b+cs". Returns null when the file is missing or cannot be decoded.
	 */
	public static Bitmap loadCardBitmap(String cardName, Context context) {
		Bitmap bMap = null;
		cardName = cardName.replace("/", "+").replace(":", "+");
		cardName = cardName.replace("~", "s");
		String filePath = context.getExternalFilesDir(null).toString()
				+ "/cards/" + cardName + ".png";
		Log.i("CARD", "card: " + cardName + " path:" + filePath);
		File file = new File(filePath);
		if (file.exists()) {
			Log.i("CARD", "file exists!");
			try {
				AssetImage s = new AssetImage(file, AppUtils.cardWidth);
				bMap = s.getBitmap();
				AppUtils.logMemoryStats();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			Log.i("CARD", "no file!");
		}
		return bMap;
	}

	public static String formatNumber(int number) {
		// Groups digits in threes: 1234567 becomes "1,234,567", and 0 becomes "0". The grouping
		// separator follows the default locale.
		DecimalFormat df = new DecimalFormat("###,###,###");
		return df.format(number);
	}

	/**
	 * Reads the whole file through readStream, so the result has "\n" after every line.
	 */
	public static String readFile(String filePath) throws IOException {
		File file = new File(filePath);
		FileInputStream fin = new FileInputStream(file);
		String fileAsString = AppUtils.readStream(fin);
		fin.close();
		return fileAsString;
	}

	/**
	 * ExceptionReportTask deletes this file and the connection file after the server accepts a
	 * report.
	 */
	public static boolean stackTraceFileExists() {
		boolean exists = false;
		try {
			File file = new File(App.externalFilesPath + stackTraceFileName);
			if (file.exists()) {
				exists = true;
			}
		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		}
		return exists;
	}

	public static boolean connectionFileExists() {
		boolean exists = false;
		try {
			File file = new File(App.externalFilesPath + connectionFileName);
			if (file.exists()) {
				exists = true;
			}
		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		}
		return exists;
	}

	public static boolean userNotifiedFileExists() {
		boolean exists = false;
		try {
			File file = new File(App.externalFilesPath + userNotifiedFileName);
			if (file.exists()) {
				exists = true;
			}
		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		}
		return exists;
	}

	/**
	 * Resumes only when music is not playing, was playing before, and is not muted. A null
	 * musicService throws inside the try, and that is logged. musicWasPlaying is left unchanged.
	 */
	public static void resumeMusic() {
		try {
			if (!AppUtils.musicPlaying && AppUtils.musicWasPlaying&& !AppUtils.musicMuted) {
				AppUtils.musicService.resumeMusic();
				AppUtils.musicPlaying = true;
			}
		} catch (Exception e) {
			Log.e("ERROR", "RESUME MUSIC ERROR");
		}
	}

	/**
	 * Pauses only when music is playing and musicEnabled is true. The main-screen listeners set
	 * musicEnabled to false before opening another screen, and after that this does nothing.
	 */
	public static void pauseMusic() {
		try {
			if (AppUtils.musicPlaying && AppUtils.musicEnabled){
				AppUtils.musicService.pauseMusic();
				AppUtils.musicPlaying = false;
				Log.e("MUSIC", "MUSIC PAUSED!!!!!");
			}
		} catch (Exception e) {
			Log.e("ERROR", "PAUSE MUSIC ERROR");
		}
	}

	public static void killActivities() {
		for (Activity activity : AppUtils.activityStack) {
			Log.e("CONFIG", "Killing activity : " + activity.getLocalClassName());
			activity.finish();
		}
		AppUtils.activityStack.clear();
	}
}
