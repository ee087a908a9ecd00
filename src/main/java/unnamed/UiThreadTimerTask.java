/*
 * Lets a java.util.Timer, which runs tasks on its own background thread, execute the given
 * Runnable on the activity's UI thread.
 */
package unnamed;

import com.velvano.eve.base.EveActionBarActivity;

import java.util.TimerTask;

public class UiThreadTimerTask extends TimerTask{

    final EveActionBarActivity activity;
    final Runnable task;

    public UiThreadTimerTask(EveActionBarActivity activity,Runnable task) {
        super();
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void run() {
        activity.runOnUiThread(task);
    }
}
