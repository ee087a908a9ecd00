/*
 * Wraps a bitmap blur as an AndroidAnnotations BackgroundExecutor task, so the static
 * PersonCenterViewModel_.runImageBlur runs on the executor with the view model, context, bitmap,
 * size and callback captured at construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.velvano.eve.mvvm.model.PersonCenterViewModel;
import com.velvano.eve.mvvm.model.PersonCenterViewModel_;

import org.androidannotations.api.BackgroundExecutor;

public class AvatarUploadTask extends BackgroundExecutor.Task {
    final PersonCenterViewModel_ viewModel;
    final Context context;
    final Bitmap bitmap;
    final int size;
    final PersonCenterViewModel.BlurCallback callback;

    public AvatarUploadTask(PersonCenterViewModel_ viewModel, String id, int delay, String serial, Context context, Bitmap bitmap, int size, PersonCenterViewModel.BlurCallback callback) {
        // id, delay and serial are handed unchanged to BackgroundExecutor.Task.
        super(id, delay, serial);
        this.viewModel = viewModel;
        this.context = context;
        this.bitmap = bitmap;
        this.size = size;
        this.callback = callback;
    }

    @Override
    public void execute() {
        try {
            PersonCenterViewModel_.runImageBlur(viewModel, context, bitmap, size, callback);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
