/*
 * Handles the follow state read for the school detail activity. Any reported state invalidates the
 * options menu so it is rebuilt, whatever the flag's value. An error is shown as a toast.
 */
package unnamed;

import com.velvano.eve.activity.SchoolDetailActivity;
import com.velvano.eve.mvvm.model.SchoolDetailViewModel;
import com.velvano.tools.NotificationHelper;

public class SchoolFollowListener implements SchoolDetailViewModel.FollowListener {

    final SchoolDetailActivity activity;

    public SchoolFollowListener(SchoolDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showSchoolFollowed(boolean followed) {
        activity.invalidateOptionsMenu();
    }

    @Override
    public void error(String msg) {
        NotificationHelper.toast(activity, msg);
    }
}
