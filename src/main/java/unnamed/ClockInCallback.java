/*
 * Handles the result of a check-in request. On success it relabels the button, locks the input
 * showing the submitted text and refreshes the selected pager page. On error it shows a toast and
 * re-enables the button.
 */
package unnamed;

import com.velvano.eve.activity.ClockActivity;
import com.velvano.eve.mvvm.model.CheckInViewModel;
import com.velvano.tools.NotificationHelper;

public class ClockInCallback implements CheckInViewModel.ClockListener {

    final ClockActivity activity;
    /**
     * The text that was submitted, kept so the disabled input can show it after success.
     */
    final String content;

    public ClockInCallback(ClockActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onSuccess() {
        activity.checkInButton.setText("本时间段已打卡");
        activity.checkInInput.setEnabled(false);
        activity.checkInInput.setText(content);
        activity.notifyPagerSelected(activity.selectedPage);
    }

    @Override
    public void onError(String error) {
        NotificationHelper.toast(activity, error);
        // Only the error path re-enables the check-in button; success changes just its label.
        activity.checkInButton.setEnabled(true);
    }
}
