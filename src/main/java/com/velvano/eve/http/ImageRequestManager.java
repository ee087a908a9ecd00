/*
 * Loads images into ImageViews in two ways: from URLs through Volley's SimpleImageLoader, and from
 * local files through a background AsyncTask. A screen-sized LRU cache holds circle and
 * storage-decoded bitmaps. Each set method first tags the view with what it should show. It then
 * hands the loader a listener holding this manager, that tag and the view. Those listeners reach
 * the circle cache through getCircleCache.
 */
package com.velvano.eve.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.android.volley.cache.BitmapImageCache;
import com.android.volley.cache.SimpleImageLoader;
import com.android.volley.toolbox.Volley;
import com.velvano.tools.ImageUtils;

import java.io.File;

import unnamed.ImageTagLoadListener;
import unnamed.CircleImageLoadListener;
import unnamed.StorageImageLoadListener;
import unnamed.CachingStorageImageListener;

public class ImageRequestManager {
	private static ImageRequestManager instance;
    private SimpleImageLoader imageLoader;
    private LruCircleBitmapCache circleCache;
    /**
     * Application context, used by LoadStorageImageTask when decoding.
     */
    private Context context;
    
    //用于标记ImageView所显示的图片的URL
    private static int tagKey = 0x1F000001;
	public static int getTagKey() {
		return tagKey;
	}

	// Lets the image load listeners reach the circle bitmap cache
	public static LruCircleBitmapCache getCircleCache(ImageRequestManager manager) {
		return manager.circleCache;
	}

	/**
	 * Creates the manager once with the application context and returns that same manager
	 * afterwards.
	 */
	public static ImageRequestManager getInstance(Context context){
		if(instance == null){
			instance = new ImageRequestManager(context.getApplicationContext());
		}
		return instance;
	}
	
	private ImageRequestManager(Context context){
		this.context = context;
		// This queue is separate from HttpRequestManager's.
		imageLoader = new SimpleImageLoader(Volley.newRequestQueue(context), BitmapImageCache.getInstance(null));
		circleCache = new LruCircleBitmapCache(context);
	}
	
	public SimpleImageLoader getImageLoader(){
		return imageLoader;
	}
	
    /**
     * Stores the URL under tagKey as a keyed tag, which leaves the plain tag free. A null or empty
     * URL skips loading: the error resource is shown if it is non-zero, and otherwise the view
     * keeps its current image.
     */
    public void setImage(String imageUrl, final ImageView imageView, final int defaultResID, final int errorResID){
        if(!TextUtils.isEmpty(imageUrl)){
        	imageView.setTag(tagKey, imageUrl);
            imageLoader.get(imageUrl, new ImageTagLoadListener(this, imageUrl, imageView, defaultResID, errorResID));
        }else if(errorResID != 0){
            imageView.setImageResource(errorResID);
        }
    }
    
    public void setCircleImage(String imageUrl, final ImageView imageView, final int defaultResID, final int errorResID) {
    	if(!TextUtils.isEmpty(imageUrl)){
    		// Circle bitmaps are keyed by the plain URL, so a hit is shown synchronously with no
    		// network call. A miss sets the URL as the plain tag before loading.
    		Bitmap circleBitmap = circleCache.get(imageUrl);
			if (circleBitmap == null) {
				imageView.setTag(imageUrl);
	            imageLoader.get(imageUrl, new CircleImageLoadListener(this, imageUrl, imageView, defaultResID, errorResID));
			} else {
				imageView.setImageBitmap(circleBitmap);
			}
        }else if(errorResID != 0){
        	imageView.setImageResource(errorResID);
        }
    }
    
    /**
     * Passing 0 for both resources means no placeholder and no error image.
     */
    public void setCircleImage(String imageUrl, final ImageView imageView) {
    	setCircleImage(imageUrl, imageView, 0, 0);
    }
    
    public void setImageFromStorage(String imgPath, int reqWidth, int reqHeight, ImageView imageView, int defaultResID, int errorResID) {
    	// The tag and the cache key share one format. For example, 300 by 200 for /a.jpg gives
    	// W=300&H=200&/a.jpg, so the same file at another size is a separate entry.
    	String tag = String.format("W=%d&H=%d&%s", reqWidth, reqHeight, imgPath);
    	imageView.setTag(tag);
		// The default image appears immediately, before the decode result arrives.
		if(defaultResID != 0){
			imageView.setImageResource(defaultResID);
		}
		getImageFromStorage(imgPath, reqWidth, reqHeight, new StorageImageLoadListener(this, tag, imageView, errorResID));
    }
    
    public void setImageFromStorage(String imgPath, ImageView imageView, int defaultResID, int errorResID) {
    	// Passes 800 as both the requested width and height.
    	setImageFromStorage(imgPath, 800, 800, imageView, defaultResID, errorResID);
    }
    
    public void getImageFromStorage(String imgPath, int reqWidth, int reqHeight, LoadStorageImageListener listener) {
    	String key = String.format("W=%d&H=%d&%s", reqWidth, reqHeight, imgPath);
    	// Storage bitmaps share the circle cache and its byte budget. A hit calls onSuccess
    	// synchronously on the caller's thread.
    	Bitmap bm = circleCache.get(key);
		if (bm == null) {
			// The arguments must stay in the order path, width, height, listener to match the
			// casts in doInBackground.
			new LoadStorageImageTask().execute(imgPath, reqWidth, reqHeight, new CachingStorageImageListener(this, key, listener));
		} else {
			listener.onSuccess(bm);
		}
    }
    
	public static class LruCircleBitmapCache extends LruCache<String, Bitmap> {

	    public LruCircleBitmapCache(int maxSize) {
	        super(maxSize);
	    }

	    public LruCircleBitmapCache(Context ctx) {
	        this(getCacheSize(ctx));
	    }

	    /**
	     * Sizes entries in bytes, so maxSize is a byte budget.
	     */
	    @Override protected int sizeOf(String key, Bitmap value) {
	        return value.getRowBytes() * value.getHeight();
	    }

	    /**
	     * Three full screens at 4 bytes per pixel. For example, 1080x1920 gives 1080*1920*4 =
	     * 8,294,400 bytes, and times 3 that is 24,883,200.
	     */
	    public static int getCacheSize(Context ctx) {
	        final DisplayMetrics displayMetrics = ctx.getResources()
	                .getDisplayMetrics();
	        final int screenWidth = displayMetrics.widthPixels;
	        final int screenHeight = displayMetrics.heightPixels;
	        // 4 bytes per pixel
	        final int screenBytes = screenWidth * screenHeight * 4;

	        return screenBytes * 3;
	    }

	}
	
	public interface LoadStorageImageListener {
		void onSuccess(Bitmap bm);
		void onError(String error);
	}
	/*异步加载从外部存储加载图片*/
	public class LoadStorageImageTask extends AsyncTask<Object, Void, Bitmap> {
		/**
		 * Inner rather than static, so doInBackground can use the manager's context.
		 */
		String path;
		int width;
		int height;
		LoadStorageImageListener listener;
		/**
		 * Runs on a background thread. The params are copied into fields so that onPostExecute can
		 * reach the listener afterwards.
		 */
		@Override
		protected Bitmap doInBackground(Object... params) {
			path = (String) params[0];
			width = (int) params[1];
			height = (int) params[2];
			listener = (LoadStorageImageListener) params[3];
			Uri imgUri = Uri.fromFile(new File(path));
			return ImageUtils.decodeSampledBitmapFromUri(context, imgUri, width, height);
		}
		@Override
		protected void onPostExecute(Bitmap bm) {
			// Runs on the UI thread. A null bitmap from the decoder is reported as a fixed
			// read-failure message.
			if (bm == null) {
				listener.onError("读取图片失败");
			} else {
				listener.onSuccess(bm);
			}
		};
	}
	
}
