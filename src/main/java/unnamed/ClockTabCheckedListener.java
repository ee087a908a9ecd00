/*
 * Maps the checked tab button to a page index, stores it in the activity's selectedPage and
 * scrolls the pager there with animation.
 */
package unnamed;

import android.widget.RadioGroup;

import com.velvano.eve.R;
import com.velvano.eve.activity.ClockActivity;

public class ClockTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final ClockActivity activity;

    public ClockTabCheckedListener(ClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Reads the group's checked id rather than the i parameter; e.g. btn_continuity gives page
        // 1. An id outside the three cases leaves selectedPage unchanged, so the pager goes to the
        // previous selection.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.btn_today:
                activity.selectedPage = 0;
                break;
            case R.id.btn_continuity:
                activity.selectedPage = 1;
                break;
            case R.id.btn_total:
                activity.selectedPage = 2;
                break;
        }
        activity.viewPager.setCurrentItem(activity.selectedPage, true);
    }
}
