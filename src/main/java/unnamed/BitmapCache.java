/*
 * In-memory map from a string key to a Bitmap, filled by putBitmap and read by getBitmap, with
 * each lookup logged under the MEMORY tag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.HashMap;

public class BitmapCache {
	
	private HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
	
	public BitmapCache() {
	}
	
	/**
	 * Returns null when the key is absent; a key stored with a null Bitmap also yields null.
	 */
	public Bitmap getBitmap(String ref) {
		Log.i("MEMORY", " ### BITMAP '" + ref + "' ?");
		if (!bitmaps.containsKey(ref)) {
			Log.i("MEMORY", " ### BITMAP '" + ref + "' DOES NOT EXIST");
			return null;
		} else {
			Log.i("MEMORY", " ### BITMAP '" + ref + "' FOUND!!!!");
			return bitmaps.get(ref);
		}
		
	}
	
	public HashMap<String, Bitmap> getBitmaps() {
		return this.bitmaps;
	}

	
	/**
	 * Putting an existing key replaces its Bitmap.
	 */
	public void putBitmap(String ref, Bitmap bitmap) {
		bitmaps.put(ref, bitmap);
	}

	
}
