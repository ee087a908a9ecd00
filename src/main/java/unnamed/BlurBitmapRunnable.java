/*
 * Runnable that carries a blurred bitmap and its callback so that MeViewModel2_.superOnBlurFinish
 * can be called with them later, on whichever thread the runnable is posted to; it holds nothing
 * beyond the three captured references.
 */
package unnamed;

import android.graphics.Bitmap;

import com.velvano.eve.mvvm.model.MeViewModel2;
import com.velvano.eve.mvvm.model.MeViewModel2_;

public class BlurBitmapRunnable implements Runnable {
    final MeViewModel2_ viewModel;
    final Bitmap bitmap;
    final MeViewModel2.BlurCallback callback;

    public BlurBitmapRunnable(MeViewModel2_ viewModel, Bitmap bitmap, MeViewModel2.BlurCallback callback) {
        this.viewModel = viewModel;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public void run() {
        MeViewModel2_.superOnBlurFinish(viewModel, bitmap, callback);
    }
}
