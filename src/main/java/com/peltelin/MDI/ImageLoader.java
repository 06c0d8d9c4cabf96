package com.peltelin.MDI;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from URLs into ImageViews. A bitmap is looked for in memory, then in the app's
 * cache directory, and only then downloaded; the download and decoding run on a background
 * thread and the bitmap is set on the main thread.
 */
public class ImageLoader {

	private static final String TAG = "ImageLoader";
	// Images are scaled down on decoding until both sides fit this size.
	private static final int REQUIRED_SIZE = 512;

	private final MemoryCache memoryCache = new MemoryCache();
	private final File cacheDir;
	// The URL each view should show last; a recycled view drops the result of an older request.
	private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final ExecutorService executorService;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		if (!cacheDir.exists())
			cacheDir.mkdirs();
		// At most five loads run at once; further requests wait in the queue.
		executorService = Executors.newFixedThreadPool(5);
	}

	public void DisplayImage(String url, ImageView imageView) {
		if (url == null || url.length() == 0 || imageView == null) {
			Log.e(TAG, "no image url");
			return;
		}
		// Recorded before anything else, so a pending load for this view's older URL sees the
		// change and drops its result.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			// A memory hit is shown at once, on the calling thread.
			imageView.setImageBitmap(bitmap);
		} else {
			executorService.submit(new PhotosLoader(url, imageView));
		}
	}

	public void clearCache() {
		memoryCache.clear();
		File[] files = cacheDir.listFiles();
		if (files == null)
			return;
		for (File f : files)
			f.delete();
	}

	private File getCacheFile(String url) {
		// The hash code names the file, so the same URL always maps to the same file.
		return new File(cacheDir, String.valueOf(url.hashCode()));
	}

	private Bitmap getBitmap(String url) {
		File f = getCacheFile(url);

		// from the file cache
		Bitmap b = decodeFile(f);
		if (b != null)
			return b;

		// from the web
		HttpURLConnection conn = null;
		try {
			URL imageUrl = new URL(url);
			conn = (HttpURLConnection) imageUrl.openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(f);
			Utils.CopyStream(is, os);
			os.close();
			is.close();
			b = decodeFile(f);
			// An undecodable download is removed, so the next request downloads it again.
			if (b == null)
				f.delete();
			return b;
		} catch (Throwable ex) {
			Log.e(TAG, "Error loading " + url + ": " + ex.toString());
			f.delete();
			// Frees the cached bitmaps after running out of memory.
			if (ex instanceof OutOfMemoryError)
				memoryCache.clear();
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	/**
	 * Decodes the file scaled down by a power of two; null when it is missing or not an image.
	 */
	private Bitmap decodeFile(File f) {
		if (!f.exists())
			return null;
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream stream1 = new FileInputStream(f);
			BitmapFactory.decodeStream(stream1, null, o);
			stream1.close();

			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// Halves only while both halves stay at least 512: 2000x1500 gives scale 2 and
			// 1000x750. A failed bounds read leaves the size at -1, and so scale 1.
			while (width_tmp / 2 >= REQUIRED_SIZE && height_tmp / 2 >= REQUIRED_SIZE) {
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// The scale is always a power of two.
			o2.inSampleSize = scale;
			FileInputStream stream2 = new FileInputStream(f);
			Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, o2);
			stream2.close();
			return bitmap;
		} catch (Exception e) {
			Log.e(TAG, "Error decoding " + f + ": " + e.toString());
		}
		return null;
	}

	private boolean imageViewReused(String url, ImageView imageView) {
		String tag = imageViews.get(imageView);
		// A view with no recorded URL also counts as reused, so nothing is set on it.
		return tag == null || !tag.equals(url);
	}

	private class PhotosLoader implements Runnable {
		private final String url;
		private final ImageView imageView;

		PhotosLoader(String url, ImageView imageView) {
			this.url = url;
			this.imageView = imageView;
		}

		@Override
		public void run() {
			// Checked before the work, after the load, and again on the main thread, because the
			// view may be bound to another URL at any of those points.
			if (imageViewReused(url, imageView))
				return;
			final Bitmap bmp = getBitmap(url);
			// Cached even when the view has moved on, so a later request for this URL is a memory
			// hit.
			if (bmp != null)
				memoryCache.put(url, bmp);
			if (imageViewReused(url, imageView))
				return;
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (imageViewReused(url, imageView))
						return;
					if (bmp != null)
						imageView.setImageBitmap(bmp);
				}
			});
		}
	}

	/**
	 * Least recently used bitmaps are dropped once the cache holds a quarter of the heap.
	 */
	private static class MemoryCache {
		private final Map<String, Bitmap> cache = Collections.synchronizedMap(
				new LinkedHashMap<String, Bitmap>(10, 1.5f, true));
		private long size = 0;
		private final long limit = Runtime.getRuntime().maxMemory() / 4;

		Bitmap get(String id) {
			return cache.get(id);
		}

		synchronized void put(String id, Bitmap bitmap) {
			Bitmap old = cache.put(id, bitmap);
			// Replacing an entry subtracts the old bitmap, so size counts only bitmaps held.
			if (old != null)
				size -= sizeInBytes(old);
			size += sizeInBytes(bitmap);
			checkSize();
		}

		private void checkSize() {
			// Iterating a synchronized map needs the map's own lock.
			synchronized (cache) {
				Iterator<Map.Entry<String, Bitmap>> iter = cache.entrySet().iterator();
				while (size > limit && iter.hasNext()) {
					size -= sizeInBytes(iter.next().getValue());
					iter.remove();
				}
			}
		}

		synchronized void clear() {
			cache.clear();
			size = 0;
		}

		private static long sizeInBytes(Bitmap bitmap) {
			if (bitmap == null)
				return 0;
			// A 1000x750 ARGB_8888 bitmap has 4000 row bytes, giving 3,000,000 bytes.
			return (long) bitmap.getRowBytes() * bitmap.getHeight();
		}
	}
}
