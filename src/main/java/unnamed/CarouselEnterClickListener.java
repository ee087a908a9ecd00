/*
 * Leaves the carousel for the main screen on click. It first reads the stored user info, then
 * starts the main activity, and then finishes the carousel so that pressing back does not return
 * to it.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.CarouselActivity;
import com.velvano.eve.activity.MainActivity_;
import com.velvano.tools.UserHelper;

public class CarouselEnterClickListener implements View.OnClickListener {

    final CarouselActivity activity;

    public CarouselEnterClickListener(CarouselActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserHelper.readUserInfo(activity);
        MainActivity_.intent(activity).start();
        activity.finish();
    }
}
