/*
 * Click handler that forwards any tap on its view to the clock activity's openClockMe method.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.ClockActivity_;

public class ClockSecondClickListener implements View.OnClickListener {

    final ClockActivity_ activity;

    public ClockSecondClickListener(ClockActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openClockMe();
    }
}
