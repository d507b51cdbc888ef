package com.brasanix.android.reader.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;

import com.brasanix.android.reader.cache.FileUtil;
import com.brasanix.android.reader.cache.ReferenceCache;
import com.brasanix.android.reader.download.LocalImageLoader;
import com.brasanix.android.reader.resource.BookCoverResourceMap;
import com.brasanix.android.reader.resource.EmoticonResourceMap;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Singleton loader. Files are cached under the storage root in cacheSubdir, and background loads
 * share a pool of 3 threads.
 */
public final class ImageLoader {
	
	/**
	 * Begins and ends with the separator, so it is appended straight to a storage root and file
	 * names are appended straight to it.
	 */
	private static String cacheSubdir = new StringBuilder(String.valueOf(FileUtil.SEPARATOR)).append("brasanix").append(FileUtil.SEPARATOR).append("imageCache").append(FileUtil.SEPARATOR).toString();
	
	private static ImageLoader instance;
	
	private Context context;
	
	public static final ReferenceCache fileHelper = new ReferenceCache();
	
	// shared pool for the background image loads
	public static final ExecutorService executor = Executors.newFixedThreadPool(3);
	
	
	private ImageLoader(Context c) {
		this.context = c;
	}
	
	/**
	 * The Context passed on the first call is kept for all later callers.
	 */
	public static ImageLoader getInstance(Context c) {
		if (ImageLoader.instance == null) {
			ImageLoader.instance = new ImageLoader(c);
		}
		
		return ImageLoader.instance;
	}
	
	public static String getImageDir() {
		String storagePath = FileUtil.getExternalStoragePath();
	        
		if (storagePath == null) {
			return null;
		} else {
			return new StringBuilder(String.valueOf(storagePath)).append(cacheSubdir).toString();
		}
	}
	
	/**
	 * Returns the full path only when both the cache directory and the file exist, otherwise null.
	 */
	public static String getCachedPath(String filename) {
		String storageRoot = FileUtil.getExternalStoragePath();
        
		if (storageRoot == null) {
			return null;
		} else {
			String cacheRoot = new StringBuilder(String.valueOf(storageRoot)).append(cacheSubdir).toString();
			
			if (!FileUtil.isDirectory(cacheRoot)) {
				return null;
			} else {
				if (FileUtil.fileExists(new StringBuilder(String.valueOf(cacheRoot)).append(filename).toString())) {
					return new StringBuilder(String.valueOf(cacheRoot)).append(filename).toString();
				} else {
					return null;
				}
			}
		}
	}
	
	/**
	 * Returns true without downloading when the file is already cached.
	 */
	public static boolean downloadFile(String imageURL, String aspectRatio, Context c) {
		if (imageURL == null
				|| aspectRatio == null
				|| imageURL.equals("")
				) {
			return false;
		}
		
		// substitute the requested size into the URL
		if (imageURL.indexOf("xgsize") >= 0) {
			String imageURL_aspectRatio = imageURL.replace("xgsize", aspectRatio);
			imageURL = imageURL_aspectRatio;
		}
		
		String storageRoot = FileUtil.getExternalStoragePath();
        
		if (storageRoot == null) {
			return false;
		} else {
			String cacheDir = new StringBuilder(String.valueOf(storageRoot)).append(cacheSubdir).toString();
		
			if (!FileUtil.isDirectory(cacheDir)) {
				if (!FileUtil.ensureDirectory(cacheDir)) {
					return false;
				}
			}
			
			// The cache file is named by the last path segment only, so URLs ending in the same
			// name share one file.
			String filename = getFileName(imageURL);
			
			if (FileUtil.fileExists(new StringBuilder(String.valueOf(cacheDir)).append(filename).toString())) {
				return true;
			} else {
				LocalImageLoader loader = new LocalImageLoader(c);
				byte[] b = loader.loadImageBytes(imageURL);
				// writeBytes takes the path relative to storageRoot and the root separately.
				return FileUtil.writeBytes(b, new StringBuilder(String.valueOf(cacheSubdir)).append(filename).toString(), storageRoot);
			}
		}
	}

	/**
	 * Everything after the last '/', or the whole string if there is none.
	 */
	private static String getFileName(String url) {
		return url.substring(url.lastIndexOf("/") + 1);
	}

	public final Bitmap loadBitmap(String imageURL, String aspectRatio, boolean omitCache, boolean recreate) {
		int SIMPLE_SCALE = 1;
	 
		if (imageURL == null
				|| aspectRatio == null
				|| imageURL.equals("")
				) {
			return null;
		}
		
		// substitute the requested size into the URL
		if (imageURL.indexOf("xgsize") >= 0) {
			String imageURL_aspectRatio = imageURL.replace("xgsize", aspectRatio);
			imageURL = imageURL_aspectRatio;
		}
		
		// The memory cache is keyed by the URL after the size substitution. omitCache skips it,
		// and recreate downloads again even when the file exists.
		if (!omitCache) {
			if (fileHelper.containsKey(imageURL)) {
				return (Bitmap) fileHelper.get(imageURL);
			}
		}
		
		Bitmap bitmap = null;
		
		// get the path to the image cache
		String storageRoot = FileUtil.getStorageRoot(this.context);
		String cacheDir = new StringBuilder(String.valueOf(storageRoot)).append(cacheSubdir).toString();
		
		// make sure the proper directory structure exists,
		// otherwise load the image without caching it
		if (!FileUtil.isDirectory(cacheDir) && !FileUtil.ensureDirectory(cacheDir)) {
			LocalImageLoader loader = new LocalImageLoader(this.context);
			bitmap = loader.loadImage(imageURL);
		} else {
			// use the file name to verify whether or not the file
			// is in the cache
			String filename = getFileName(imageURL);
			
			// if our cache does contain the file,
			// load the bitmap as a bitmap
			if (FileUtil.fileExists(new StringBuilder(String.valueOf(cacheDir)).append(filename).toString()) && !recreate){
				BitmapFactory.Options optsInMemory = new BitmapFactory.Options();
				
				// no reduction in scale
				optsInMemory.inSampleSize = SIMPLE_SCALE;
				
				bitmap = loadSampledBitmap(new StringBuilder(String.valueOf(cacheDir)).append(filename).toString(), optsInMemory.inSampleSize);
			} else {
				// download the image and store it in the cache
				LocalImageLoader loader = new LocalImageLoader(this.context);
				bitmap = loader.loadImage(imageURL);
				if (bitmap != null) {
					// Only a "jpg" extension is stored as JPEG. Any other extension is stored as
					// PNG.
					String ext = filename.substring(filename.lastIndexOf(".")+1);
					CompressFormat compress = CompressFormat.PNG;
					if (ext.equalsIgnoreCase("png")) {
						compress = CompressFormat.PNG;
					} else if (ext.equalsIgnoreCase("jpg")) {
						compress = CompressFormat.JPEG;
					}
				
					FileUtil.saveBitmap(bitmap, compress, new StringBuilder(String.valueOf(cacheSubdir)).append(filename).toString(), storageRoot);
				}
			}
		}
		
		return bitmap;
	}

	/**
	 * inSampleSize 2 decodes at half width and half height. decodeFile returns null when the file
	 * can't be decoded.
	 */
	public static Bitmap loadSampledBitmap(String pathName,
			int sampleSize) {

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = sampleSize;
		
		return BitmapFactory.decodeFile(pathName, opts);
	}
	
	/**
	 * Shows a user photo on the view's background: the male drawable when there is no url, a
	 * bundled emoticon when the file name is one, otherwise the image loaded in the background.
	 */
	public static void loadImage(View view, String imageURL, Context c, Handler handler) {
		// The literal string "null" is treated as a missing URL too.
		if (imageURL == null || imageURL.equals("") || imageURL.equals("null")) {
			handler.post(new MaleBackgroundTask(view));
			return;
		}
		EmoticonResourceMap.getInstance();
		HashMap photoMap = EmoticonResourceMap.getAllMap();
		String key = getFileName(imageURL);
		// Emoticon keys are file names without the extension, e.g. "smile.png" becomes "smile". A
		// name starting with '.' is left unchanged.
		if (key.indexOf(".") > 0) {
			key = key.substring(0, key.lastIndexOf("."));
		}
		if (photoMap.containsKey(key)) {
			handler.post(new MapBackgroundTask(view, photoMap, key));
		} else {
			executor.execute(new LoadImageThread(c, imageURL, handler, view));
		}
	}
	
	/**
	 * Shows a book cover on the view's background: unloaded1 when there is no url, a bundled cover
	 * when the file name is one, otherwise the image loaded in the background.
	 */
	public static void loadBackground(View view, String imageURL, Context c, Handler handler) {
		if (imageURL == null || imageURL.equals("") || imageURL.equals("null")) {
			handler.post(new UnloadedBackgroundTask(view));
			return;
		}
		HashMap coverMap = BookCoverResourceMap.getInstance().getCoverMap();
		String filename = getFileName(imageURL);
		// Cover keys keep the extension, unlike emoticon keys.
		if (coverMap.containsKey(filename)) {
			handler.post(new SetBackgroundTask(view, (Integer) coverMap.get(filename)));
		} else {
			executor.execute(new LoadPlaceholderThread(c, imageURL, handler, view));
		}
	}
	
	/**
	 * Decodes the image with the sample size, scales it so its longer side is at most maxSize and
	 * saves it as a JPEG of the given quality in the image dir. Returns the saved path, or null.
	 */
	public static String saveScaledBitmap(String pathName, int maxSize, int quality, String fileName, int sampleSize) {
		String imageDir = getImageDir();
		Bitmap bitmap = loadSampledBitmap(pathName, sampleSize);
		if (imageDir == null || bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int longer = Math.max(width, height);
		if (longer > maxSize) {
			// Keeps the aspect ratio, e.g. 2000x1000 with maxSize 800 becomes 800x400. Math.max
			// keeps a very thin side from rounding to 0.
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, width * maxSize / longer), Math.max(1, height * maxSize / longer), true);
			bitmap.recycle();
			bitmap = scaled;
		}
		if (!FileUtil.isDirectory(imageDir) && !FileUtil.ensureDirectory(imageDir)) {
			return null;
		}
		String path = new StringBuilder(String.valueOf(imageDir)).append(fileName).toString();
		try {
			FileOutputStream out = new FileOutputStream(path);
			boolean saved = bitmap.compress(CompressFormat.JPEG, quality, out);
			out.close();
			return saved ? path : null;
		} catch (Exception e) {
			return null;
		} finally {
			// Runs after both a successful and a failed save. The caller gets only the path.
			bitmap.recycle();
		}
	}
	
	/**
	 * Box-blurs a copy of the bitmap, radius pixels each way, horizontally then vertically.
	 */
	public static Bitmap blur(Bitmap source, int radius) {
		int w = source.getWidth();
		int h = source.getHeight();
		int[] pixels = new int[w * h];
		source.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] temp = new int[w * h];
		// The first pass blurs rows (pixels 1 apart, rows w apart). The second blurs columns of
		// that result by swapping the steps.
		blurPass(pixels, temp, w, h, radius, 1, w);
		blurPass(temp, pixels, h, w, radius, w, 1);
		return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
	}
	
	// averages each line of len pixels (step apart) over the window, for count lines (lineStep apart)
	private static void blurPass(int[] in, int[] out, int len, int count, int radius, int step, int lineStep) {
		// The window is clipped at the edges, so fewer pixels are averaged there, e.g. radius 2 at
		// i = 0 averages 3. >>> keeps alpha unsigned, and the division truncates.
		for (int line = 0; line < count; line++) {
			int base = line * lineStep;
			for (int i = 0; i < len; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
					int p = in[base + k * step];
					a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
					n++;
				}
				out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
			}
		}
	}
	
	/**
	 * Draws the view into a bitmap and blurs it.
	 */
	public static Bitmap blurBitmap(View view, int radius) {
		// createBitmap rejects a zero size, which a view that is not yet laid out reports.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return blur(bitmap, radius);
	}
	
}
