/*
 * Blur callback for PersonCenterViewModel that shows the blurred bitmap in the ImageView captured
 * at construction; it keeps a view model reference it never reads.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.velvano.eve.mvvm.model.PersonCenterViewModel;

public class PersonCenterBlurImageSetter implements PersonCenterViewModel.BlurCallback {
    final PersonCenterViewModel viewModel;
    final ImageView imageView;

    public PersonCenterBlurImageSetter(PersonCenterViewModel viewModel, ImageView imageView) {
        this.viewModel = viewModel;
        this.imageView = imageView;
    }

    @Override
    public void onBlurred(Bitmap bluredBitmap) {
        imageView.setImageBitmap(bluredBitmap);
    }
}
