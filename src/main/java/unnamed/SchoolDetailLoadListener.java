/*
 * Handles the result of reading a school by its hash id. On success the school is stored on the
 * detail activity before onViewsReady is called, so that call can already read it. On error the
 * message is shown as a toast.
 */
package unnamed;

import com.velvano.eve.activity.SchoolDetailActivity;
import com.velvano.eve.mvvm.model.SchoolDetailViewModel;
import com.velvano.eve.pojo.School;
import com.velvano.tools.NotificationHelper;

public class SchoolDetailLoadListener implements SchoolDetailViewModel.ReadSchoolByHashIdListener {

    final SchoolDetailActivity activity;

    public SchoolDetailLoadListener(SchoolDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(School school) {
        activity.school = school;
        activity.onViewsReady();
    }

    @Override
    public void error(String msg) {
        NotificationHelper.toast(activity, msg);
    }
}
