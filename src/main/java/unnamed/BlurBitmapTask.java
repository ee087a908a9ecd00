/*
 * Background task queued through the androidannotations BackgroundExecutor: id, delay and tag go
 * to the base Task, and execute hands the captured context, bitmap, task index and callback to
 * MeViewModel2_.superOnBlur.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.velvano.eve.mvvm.model.MeViewModel2;
import com.velvano.eve.mvvm.model.MeViewModel2_;

import org.androidannotations.api.BackgroundExecutor;

public class BlurBitmapTask extends BackgroundExecutor.Task {
    final MeViewModel2_ viewModel;
    final Context context;
    final Bitmap bitmap;
    final int taskIndex;
    final MeViewModel2.BlurCallback callback;

    public BlurBitmapTask(MeViewModel2_ viewModel, String id, int delay, String tag, Context context, Bitmap bitmap, int taskIndex, MeViewModel2.BlurCallback callback) {
        super(id, delay, tag);
        this.viewModel = viewModel;
        this.context = context;
        this.bitmap = bitmap;
        this.taskIndex = taskIndex;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // Any Throwable from the blur, errors included, is forwarded to the process's default
        // uncaught-exception handler together with the current worker thread.
        try {
            MeViewModel2_.superOnBlur(viewModel, context, bitmap, taskIndex, callback);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
