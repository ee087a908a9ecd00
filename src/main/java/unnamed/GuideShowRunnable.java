/*
 * Makes the guide activity's guideButton visible when run; it does nothing else and can be posted
 * for later execution.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.GuideActivity;

public class GuideShowRunnable implements Runnable {

    final GuideActivity activity;

    public GuideShowRunnable(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.guideButton.setVisibility(View.VISIBLE);
    }

}
