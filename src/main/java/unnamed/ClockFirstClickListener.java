/*
 * Click handler that forwards any tap on its view to the clock activity's checkIn method.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.ClockActivity_;

public class ClockFirstClickListener implements View.OnClickListener {

    final ClockActivity_ activity;

    public ClockFirstClickListener(ClockActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.checkIn();
    }
}
