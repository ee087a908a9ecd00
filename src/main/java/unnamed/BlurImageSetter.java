/*
 * Blur callback for MeViewModel2 that puts the finished bitmap into the ImageView given at
 * construction; the view model reference is held but never read here.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.velvano.eve.mvvm.model.MeViewModel2;

public class BlurImageSetter implements MeViewModel2.BlurCallback {
    final MeViewModel2 viewModel;
    final ImageView imageView;

    public BlurImageSetter(MeViewModel2 viewModel, ImageView imageView) {
        this.viewModel = viewModel;
        this.imageView = imageView;
    }

    @Override
    public void onBlurred(Bitmap bluredBitmap) {
        imageView.setImageBitmap(bluredBitmap);
    }
}
