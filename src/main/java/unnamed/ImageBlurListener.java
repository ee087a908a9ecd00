/*
 * Volley image listener that forwards each loaded bitmap, together with the target ImageView, to
 * MeViewModel2.setBlurImage; on a load error this listener leaves the view untouched.
 */
package unnamed;

import android.widget.ImageView;

import com.android.volley.error.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.velvano.eve.mvvm.model.MeViewModel2;

public class ImageBlurListener implements ImageLoader.ImageListener {
    final MeViewModel2 viewModel;
    final ImageView imageView;

    public ImageBlurListener(MeViewModel2 viewModel, ImageView imageView) {
        this.viewModel = viewModel;
        this.imageView = imageView;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
        // Volley can call onResponse immediately with a null bitmap when the image is not cached
        // yet, so only a real bitmap is passed on to be blurred.
        if (imageContainer.getBitmap() != null) {
            viewModel.setBlurImage(imageContainer.getBitmap(), imageView);
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
