/*
 * Runnable that, when run, notifies the clock activity that pager page 0 is selected.
 */
package unnamed;

import com.velvano.eve.activity.ClockActivity;

public class ClockPageResetRunnable implements Runnable {

    final ClockActivity activity;

    public ClockPageResetRunnable(ClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.notifyPagerSelected(0);
    }
}
