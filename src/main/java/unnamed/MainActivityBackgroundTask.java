/*
 * Background-executor task that runs the main activity's static runBackgroundTask, with the id,
 * delay and tag handed to the executor's task base.
 */
package unnamed;

import com.velvano.eve.activity.MainActivity_;

import org.androidannotations.api.BackgroundExecutor;

public class MainActivityBackgroundTask extends BackgroundExecutor.Task {
 final MainActivity_ activity;

   public MainActivityBackgroundTask(MainActivity_ activity, String id, int delay, String tag) {
      super(id, delay, tag);
      this.activity = activity;
   }

    public void execute() {
        try {
            MainActivity_.runBackgroundTask(this.activity);
        } catch (Throwable e) {
            // Any throwable, errors included, is passed to the default uncaught-exception handler
            // with the current thread instead of being dropped here.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }

    }
}
