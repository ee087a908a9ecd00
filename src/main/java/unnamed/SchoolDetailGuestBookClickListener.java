/*
 * Opens the new guest book screen for the current school, but only while the detail pager shows
 * page index 5. On any other page a click does nothing.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.NewGuestBookActivity_;
import com.velvano.eve.activity.SchoolDetailActivity;

public class SchoolDetailGuestBookClickListener implements View.OnClickListener {

    final SchoolDetailActivity activity;

    public SchoolDetailGuestBookClickListener(SchoolDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.viewPager.getCurrentItem() == 5)
            NewGuestBookActivity_.intent(activity).extra("school", activity.school).start();
    }
}
