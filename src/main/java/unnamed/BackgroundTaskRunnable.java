/*
 * Runs a SimpleAsyncTask listener's work on whatever thread executes this Runnable and stores the
 * result in a pooled Message.
 */
package unnamed;

import android.os.Message;

import com.velvano.tools.SimpleAsyncTask;

import java.util.Map;

public class BackgroundTaskRunnable implements Runnable {

    final SimpleAsyncTask task;
    final SimpleAsyncTask.AsyncTaskListener listener;
    final int argument;
    final Map params;

    public BackgroundTaskRunnable(SimpleAsyncTask task, SimpleAsyncTask.AsyncTaskListener listener, int argument, Map params) {
        this.task = task;
        this.listener = listener;
        this.argument = argument;
        this.params = params;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        // Post-increments the shared static counter, so each run advances SimpleAsyncTask.sWhat by
        // one.
        message.what = SimpleAsyncTask.sWhat++;
        // The stored argument and params map go to the listener as given; its return value becomes
        // the message payload.
        message.obj = this.listener.run(argument, params);
    }
}
