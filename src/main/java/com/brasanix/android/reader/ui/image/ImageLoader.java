package com.brasanix.android.reader.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;

import com.brasanix.android.reader.cache.FileUtil;
import com.brasanix.android.reader.cache.ReferenceCache;
import com.brasanix.android.reader.download.LocalImageLoader;

public final class ImageLoader {
	
	private static String cacheSubdir = new StringBuilder(String.valueOf(FileUtil.SEPARATOR)).append("brasanix").append(FileUtil.SEPARATOR).append("imageCache").append(FileUtil.SEPARATOR).toString();
	
	private static ImageLoader instance;
	
	private Context context;
	
	public static final ReferenceCache fileHelper = new ReferenceCache();
	
	
	private ImageLoader(Context c) {
		this.context = c;
	}
	
	public static ImageLoader getInstance(Context c) {
		if (ImageLoader.instance == null) {
			ImageLoader.instance = new ImageLoader(c);
		}
		
		return ImageLoader.instance;
	}
	
	public static String getCacheRoot() {
		String storagePath = FileUtil.getExternalStoragePath();
	        
		if (storagePath == null) {
			return null;
		} else {
			return new StringBuilder(String.valueOf(storagePath)).append(cacheSubdir).toString();
		}
	}
	
	public static String getCachedFile(String filename) {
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
	
	public static boolean cacheImage(String imageURL, String aspectRatio, Context c) {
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
			
			String filename = getFileName(imageURL);
			
			if (FileUtil.fileExists(new StringBuilder(String.valueOf(cacheDir)).append(filename).toString())) {
				return true;
			} else {
				LocalImageLoader loader = new LocalImageLoader(c);
				byte[] b = loader.loadImageBytes(imageURL);
				return FileUtil.writeBytes(b, new StringBuilder(String.valueOf(cacheSubdir)).append(filename).toString(), storageRoot);
			}
		}
	}

	private static String getFileName(String url) {
		return url.substring(url.lastIndexOf("/") + 1);
	}

	public final Bitmap getBitmap(String imageURL, String aspectRatio, boolean omitCache, boolean recreate) {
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
				
				bitmap = decodeSampledBitmap(new StringBuilder(String.valueOf(cacheDir)).append(filename).toString(), optsInMemory.inSampleSize);
			} else {
				// download the image and store it in the cache
				LocalImageLoader loader = new LocalImageLoader(this.context);
				bitmap = loader.loadImage(imageURL);
				if (bitmap != null) {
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

	public static Bitmap decodeSampledBitmap(String pathName,
			int sampleSize) {

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = sampleSize;
		
		return BitmapFactory.decodeFile(pathName, opts);
	}
	
}
