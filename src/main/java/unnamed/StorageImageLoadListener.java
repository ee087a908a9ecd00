/*
 * Shows a bitmap loaded from storage in an ImageView, but only while the view's plain tag still
 * equals this request's tag; on failure it shows an error resource.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.velvano.eve.http.ImageRequestManager;

public class StorageImageLoadListener implements ImageRequestManager.LoadStorageImageListener {
    final ImageRequestManager manager;
    final String tag;
    final ImageView imageView;
    final int errorResId;

    public StorageImageLoadListener(ImageRequestManager manager, String tag, ImageView imageView, int errorResId) {
        this.manager = manager;
        this.tag = tag;
        this.imageView = imageView;
        this.errorResId = errorResId;
    }

    @Override
    public void onSuccess(Bitmap resultBitmap) {
        // If the view has since been bound to another image, that new content stays and the loaded
        // bitmap is dropped.
        if (tag.equals(imageView.getTag())) {
            imageView.setImageBitmap(resultBitmap);
        }
    }

    @Override
    public void onError(String message) {
        // The error path has no tag check; an id of 0 keeps the current image.
        if (errorResId != 0) {
            imageView.setImageResource(errorResId);
        }
    }
}
