/*
 * Builds every card and loads its bitmap into AppUtils.imageCache on a background thread, then
 * adds the card back. It then walks the cache and logs the byte size of each bitmap. Back on the
 * UI thread, it marks the loading screen's cards ready and starts AssetCopyTask, so storage setup
 * only begins after preloading ends.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.talrivia.gameof4.loading;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CardPreloadTask extends AsyncTask<String, Void, String> {
	final loading loadingScreen;

	private CardPreloadTask(final loading loadingScreen) {
		this.loadingScreen = loadingScreen;
	}

	/**
	 * The second argument is not used; the constructor only delegates to the private one.
	 */
	public CardPreloadTask(final loading loadingScreen, CardPreloadTask ignored) {
		this(loadingScreen);
	}

	@Override
	protected String doInBackground(String... params) {
		// The index i is both the card id passed to Card and the slot in cardCache.
		for (int i = 0; i < this.loadingScreen.totalCards; i++) {
			AppUtils.cardCache[i] = new Card(this.loadingScreen.context, i,
					loading.getCardSize(this.loadingScreen));
			Log.i("MEMORY", "Fetch Card: (" + i + ") "
					+ (AppUtils.cardCache[i]).key);
			AppUtils.imageCache.putBitmap(
					(AppUtils.cardCache[i]).key,
					loading.loadBitmap(this.loadingScreen,
							(AppUtils.cardCache[i]).key));
		}
		// The back card uses id 54 and is built at the same size as the faces.
		AppUtils.backCard = new Card(this.loadingScreen.context, 54,
				loading.getCardSize(this.loadingScreen));
		// A card that two matches share is face down when the second one shows it.
		AppUtils.imageCache.putBitmap(AppUtils.backCard.key,
				loading.loadBitmap(this.loadingScreen, AppUtils.backCard.key));
		String result = "Executed";
		int rowBitmapSize = 0;
		boolean loaded = AppUtils.cardsLoaded;
		Log.i("MEMORY", "TRAVERSE CACHE");
		// Size is row bytes times height: 400 bytes per row and 300 rows log as 120,000.
		Set set = AppUtils.imageCache.getBitmaps().entrySet();
		Iterator iterator = set.iterator();
		while (iterator.hasNext()) {
			Map.Entry mentry = (Map.Entry) iterator.next();
			Log.i("MEMORY", "cache: " + mentry.getKey());
			Bitmap tempBitmap = (Bitmap) mentry.getValue();
			String tempKey = String.valueOf(mentry.getKey());
			rowBitmapSize = tempBitmap.getRowBytes();
			Log.i("MEMORY", "cache: " + tempKey + " size: "
					+ (rowBitmapSize * tempBitmap.getHeight()));
		}
		return result;
	}

	@Override
	protected void onProgressUpdate(Void... values) {
	}

	@Override
	protected void onPostExecute(String result) {
		// Cards are flagged ready before AssetCopyTask starts.
		loading.setCardsReady(this.loadingScreen, true);
		new AssetCopyTask(this.loadingScreen).execute("");
	}
}
