/*
 * Handles the result of changing a school's follow status. Whatever the new status, the options
 * menu is invalidated so it is rebuilt. A failure message is shown as a toast.
 */
package unnamed;

import com.velvano.eve.activity.SchoolDetailActivity;
import com.velvano.eve.mvvm.model.SchoolDetailViewModel;
import com.velvano.tools.NotificationHelper;

public class SchoolFollowStatusListener implements SchoolDetailViewModel.ChangeFollowStatusListener {

    final SchoolDetailActivity activity;

    public SchoolFollowStatusListener(SchoolDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void statusChanged(boolean followed) {
        activity.invalidateOptionsMenu();
    }

    @Override
    public void error(String msg) {
        NotificationHelper.toast(activity, msg);
    }
}
