/*
 * Wraps another storage-image listener: each loaded bitmap is put in the manager's circle cache
 * under the tag before it is forwarded, so the cache already holds it when the wrapped listener
 * runs. Errors pass straight through, and nothing is cached for them.
 */
package unnamed;

import android.graphics.Bitmap;

import com.velvano.eve.http.ImageRequestManager;

public class CachingStorageImageListener implements ImageRequestManager.LoadStorageImageListener {
    final ImageRequestManager manager;
    final String tag;
    final ImageRequestManager.LoadStorageImageListener listener;

    public CachingStorageImageListener(ImageRequestManager manager, String tag, ImageRequestManager.LoadStorageImageListener listener) {
        this.manager = manager;
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Bitmap resultBitmap) {
        ImageRequestManager.getCircleCache(manager).put(tag, resultBitmap);
        listener.onSuccess(resultBitmap);
    }

    @Override
    public void onError(String message) {
        listener.onError(message);
    }
}
