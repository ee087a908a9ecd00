/*
 * Volley image callback that shows the loaded bitmap as is, with no cropping or caching, but only
 * while the ImageView's keyed tag still matches this request's tag.
 */
package unnamed;

import android.widget.ImageView;

import com.android.volley.error.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.velvano.eve.http.ImageRequestManager;

public class ImageTagLoadListener implements ImageLoader.ImageListener {
    final ImageRequestManager manager;
    final String tag;
    final ImageView imageView;
    final int defaultResId;
    final int errorResId;

    public ImageTagLoadListener(ImageRequestManager manager, String tag, ImageView imageView, int defaultResId, int errorResId) {
        this.manager = manager;
        this.tag = tag;
        this.imageView = imageView;
        this.defaultResId = defaultResId;
        this.errorResId = errorResId;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // The tag is read under ImageRequestManager.getTagKey(), not as the view's plain tag, so a
        // match only happens when the tag was stored under that key.
        if (tag.equals(imageView.getTag(ImageRequestManager.getTagKey()))) {
            // Volley can call back with a container that holds no bitmap yet; then the default
            // resource is shown, unless its id is 0.
            if (response.getBitmap() != null) {
                imageView.setImageBitmap(response.getBitmap());
            } else if (defaultResId != 0) {
                imageView.setImageResource(defaultResId);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error path skips the tag check; an error id of 0 leaves the view unchanged.
        if (errorResId != 0) {
            imageView.setImageResource(errorResId);
        }
    }
}
