package unnamed;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A PNG decoded from the assets or a file, scaled to a width with its ratio kept. Width 0 keeps
 * the natural size.
 */
public class AssetImage {
	private final Bitmap bitmap;

	public AssetImage(AssetManager assets, String path, int width) throws IOException {
		bitmap = decode(assets.open(path), width);
	}

	public AssetImage(File file, int width) throws IOException {
		bitmap = decode(new FileInputStream(file), width);
	}

	private static Bitmap decode(InputStream in, int width) throws IOException {
		Bitmap decoded;
		try {
			decoded = BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
		if (decoded == null) {
			throw new IOException("Not an image");
		}
		if (width == 0) {
			return decoded;
		}
		int height = decoded.getHeight() * width / decoded.getWidth();
		return Bitmap.createScaledBitmap(decoded, width, height, true);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
