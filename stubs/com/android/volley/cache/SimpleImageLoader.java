// Stands in for the VolleyPlus library (com.android.volley.cache.SimpleImageLoader): the image loader over a
// request queue and a bitmap cache.
package com.android.volley.cache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

public class SimpleImageLoader extends ImageLoader {
	public SimpleImageLoader(RequestQueue queue, BitmapImageCache cache) {
		super(queue, cache);
	}
}
