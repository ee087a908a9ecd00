/*
 * Wraps the activity's loadRecommend in a Runnable so the load can be scheduled or posted.
 */
package unnamed;

import com.velvano.eve.activity.RecommendActivity;

public class RecommendLoadRunnable implements Runnable {
    final RecommendActivity activity;

    public RecommendLoadRunnable(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadRecommend();
    }
}
