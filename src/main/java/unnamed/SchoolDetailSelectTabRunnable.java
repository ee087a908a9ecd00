/*
 * When run, tells the school detail activity that position 0 is selected, the same call the page
 * change listener makes.
 */
package unnamed;

import com.velvano.eve.activity.SchoolDetailActivity;

public class SchoolDetailSelectTabRunnable implements Runnable {

    final SchoolDetailActivity activity;

    public SchoolDetailSelectTabRunnable(SchoolDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onPagerSelected2(0);
    }
}
