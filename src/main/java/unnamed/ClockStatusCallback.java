/*
 * Receives the current clock status from the view model and hands it to ClockStatusUpdater. Errors
 * become a toast.
 */
package unnamed;

import com.velvano.eve.activity.ClockActivity;
import com.velvano.eve.mvvm.model.CheckInViewModel;
import com.velvano.eve.pojo.response.ClockStatusResp;
import com.velvano.tools.NotificationHelper;

public class ClockStatusCallback implements CheckInViewModel.ClockStatusListener {

    final ClockActivity activity;

    public ClockStatusCallback(ClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ClockStatusResp status) {
        // View changes must happen on the UI thread, so the update is posted with runOnUiThread.
        activity.runOnUiThread(new ClockStatusUpdater(this, status));
    }

    @Override
    public void onError(String error) {
        NotificationHelper.toast(activity, error);
    }
}
