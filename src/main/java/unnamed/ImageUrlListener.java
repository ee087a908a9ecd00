/*
 * Receives an image URL from a Volley request, stores it on an image item, then rebinds the view
 * holder with that item. The requested type decides the field: a match with the item's own type
 * fills thumbUrl, and any other type fills originalUrl.
 */
package unnamed;

import com.android.volley.Response;
import com.velvano.eve.activity.ImageExploreActivity;

public class ImageUrlListener implements Response.Listener {

    final ImageExploreActivity.ImageAdapter.ImageViewHolder listener;
    final String imageType;
    final ImageExploreActivity.ImageItem target;

    public ImageUrlListener(
            ImageExploreActivity.ImageAdapter.ImageViewHolder listener,
            String imageType,
            ImageExploreActivity.ImageItem target
    ) {
        this.listener = listener;
        this.imageType = imageType;
        this.target = target;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a String, or the cast throws.
        applyUrl((String) response);
    }

    public void applyUrl(String url) {
        // imageType must not be null, or equals throws.
        if (imageType.equals(target.type)) {
            target.thumbUrl = url;
        }
        else {
            target.originalUrl = url;
        }
        this.listener.bind(target);
    }

}
