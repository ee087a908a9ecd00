/*
 * Volley image listener for the person center screen: each non-null loaded bitmap goes to
 * PersonCenterViewModel.setBlurImage with the captured ImageView, and load errors do nothing.
 */
package unnamed;

import android.widget.ImageView;

import com.android.volley.error.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.velvano.eve.mvvm.model.PersonCenterViewModel;

public class PersonCenterBlurImageListener implements ImageLoader.ImageListener {
    final PersonCenterViewModel viewModel;
    final ImageView imageView;

    public PersonCenterBlurImageListener(PersonCenterViewModel viewModel, ImageView imageView) {
        this.viewModel = viewModel;
        this.imageView = imageView;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
        // Volley may report an immediate response with a null bitmap before the image arrives;
        // those calls are skipped.
        if (imageContainer.getBitmap() != null) {
            viewModel.setBlurImage(imageContainer.getBitmap(), imageView);
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
