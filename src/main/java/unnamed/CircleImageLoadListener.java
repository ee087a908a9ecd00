/*
 * Volley image callback that crops the loaded bitmap to a circle, caches the cropped result in the
 * manager's circle cache under the tag and shows it. When there is no bitmap or an error arrives,
 * it falls back to placeholder resources.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.error.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.tools.ImageCropper;

public class CircleImageLoadListener implements ImageLoader.ImageListener {
    final ImageRequestManager manager;
    final String tag;
    final ImageView imageView;
    final int defaultResId;
    final int errorResId;

    public CircleImageLoadListener(ImageRequestManager manager, String tag, ImageView imageView, int defaultResId, int errorResId) {
        this.manager = manager;
        this.tag = tag;
        this.imageView = imageView;
        this.defaultResId = defaultResId;
        this.errorResId = errorResId;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // The view's plain tag must still equal this request's tag; if the view has since been
        // bound to another image, the response is dropped so it cannot overwrite that image.
        if (tag.equals(imageView.getTag())) {
            if (response.getBitmap() != null) {
                // Only the cropped bitmap goes into the cache, so a later cache hit needs no
                // cropping.
                Bitmap resultBitmap = ImageCropper.getCircleBitmap(response.getBitmap());
                ImageRequestManager.getCircleCache(manager).put(tag, resultBitmap);
                imageView.setImageBitmap(resultBitmap);
            } else if (defaultResId != 0) {
                imageView.setImageResource(defaultResId);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Unlike onResponse, no tag check is made here, and an id of 0 means no error image.
        if (errorResId != 0) {
            imageView.setImageResource(errorResId);
        }
    }
}
