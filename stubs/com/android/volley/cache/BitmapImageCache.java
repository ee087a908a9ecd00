// Stands in for the VolleyPlus library (com.android.volley.cache.BitmapImageCache): a memory cache of bitmaps by URL.
package com.android.volley.cache;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.util.LruCache;

public class BitmapImageCache {
	private static BitmapImageCache instance;
	private final LruCache<String, Bitmap> cache;

	private BitmapImageCache(int maxBytes) {
		cache = new LruCache<String, Bitmap>(maxBytes) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount();
			}
		};
	}

	/** One cache for the process, an eighth of the heap; it outlives any fragment, so none is needed to keep it. */
	public static synchronized BitmapImageCache getInstance(FragmentManager fragmentManager) {
		if (instance == null) {
			instance = new BitmapImageCache((int) (Runtime.getRuntime().maxMemory() / 8));
		}
		return instance;
	}

	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}
}
