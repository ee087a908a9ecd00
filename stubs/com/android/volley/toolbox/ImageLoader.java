// Stands in for the VolleyPlus library (com.android.volley.toolbox.ImageLoader): fetches images through a request
// queue, keeps them in a memory cache and hands them to listeners on the main thread.
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.cache.BitmapImageCache;
import com.android.volley.error.ParseError;
import com.android.volley.error.VolleyError;

public class ImageLoader {
	public interface ImageListener extends Response.ErrorListener {
		/** Called at once from get() (isImmediate, bitmap null unless cached), then when the image arrives. */
		void onResponse(ImageContainer response, boolean isImmediate);
	}

	public static class ImageContainer {
		private Bitmap bitmap;
		private Request<Bitmap> request;

		ImageContainer(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		public Bitmap getBitmap() {
			return bitmap;
		}

		/** The listener hears nothing more of this image. */
		public void cancelRequest() {
			if (request != null) {
				request.cancel();
			}
		}
	}

	private final RequestQueue queue;
	private final BitmapImageCache cache;

	public ImageLoader(RequestQueue queue, BitmapImageCache cache) {
		this.queue = queue;
		this.cache = cache;
	}

	/** Shows the bitmap when it comes, the default image until then and the error image on failure; 0 means none. */
	public static ImageListener getImageListener(final ImageView view, final int defaultImageResId, final int errorImageResId) {
		return new ImageListener() {
			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {
				if (response.getBitmap() != null) {
					view.setImageBitmap(response.getBitmap());
				} else if (defaultImageResId != 0) {
					view.setImageResource(defaultImageResId);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				if (errorImageResId != 0) {
					view.setImageResource(errorImageResId);
				}
			}
		};
	}

	/** Call on the main thread. */
	public ImageContainer get(final String url, final ImageListener listener) {
		// No main-thread check here, unlike Volley, which throws; and the key is the URL alone,
		// without size or scale type.
		final String key = String.valueOf(url);
		Bitmap cached = cache.getBitmap(key);
		final ImageContainer container = new ImageContainer(cached);
		listener.onResponse(container, true);
		if (cached == null) {
			// Each miss sends its own request, where Volley's loader joins those for one key.
			container.request = queue.add(new Request<Bitmap>(Request.Method.GET, url, listener) {
				@Override
				protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
					Bitmap bitmap = BitmapFactory.decodeByteArray(response.data, 0, response.data.length);
					if (bitmap == null) {
						return Response.error(new ParseError(new IllegalArgumentException("not an image: " + url)));
					}
					return Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
				}

				@Override
				protected void deliverResponse(Bitmap bitmap) {
					cache.putBitmap(key, bitmap);
					container.bitmap = bitmap;
					listener.onResponse(container, false);
				}
			});
		}
		return container;
	}
}
