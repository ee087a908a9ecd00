/*
 * Runnable holding a blurred bitmap and its callback for PersonCenterViewModel_; when run, it
 * calls PersonCenterViewModel_.superOnBlurFinish with them on whichever thread it was posted to.
 */
package unnamed;

import android.graphics.Bitmap;

import com.velvano.eve.mvvm.model.PersonCenterViewModel;
import com.velvano.eve.mvvm.model.PersonCenterViewModel_;

public class PersonCenterBlurBitmapRunnable implements Runnable {
    final PersonCenterViewModel_ viewModel;
    final Bitmap bitmap;
    final PersonCenterViewModel.BlurCallback callback;

    public PersonCenterBlurBitmapRunnable(PersonCenterViewModel_ viewModel, Bitmap bitmap, PersonCenterViewModel.BlurCallback callback) {
        this.viewModel = viewModel;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public void run() {
        PersonCenterViewModel_.superOnBlurFinish(viewModel, bitmap, callback);
    }
}
