/*
 * Reacts to the view model's result for posting a new question.
 */
package unnamed;

import com.velvano.eve.activity.NewTopicActivity;
import com.velvano.eve.mvvm.model.NewTopicViewModel;
import com.velvano.tools.NotificationHelper;

public class NewTopicViewModelListener implements NewTopicViewModel.NewTopicListener{
    final NewTopicActivity activity;

    public NewTopicViewModelListener(NewTopicActivity $activity) {
        this.activity = $activity;
    }

    /**
     * On error the message is shown, submitting is reset and the options menu is rebuilt so
     * submitting can happen again.
     */
    @Override
    public void error(String message) {
        NotificationHelper.toast(this.activity, message);
        this.activity.submitting = false;
        this.activity.supportInvalidateOptionsMenu();
    }

    /**
     * On success it returns result code 1, and the keyboard is closed before the activity
     * finishes.
     */
    @Override
    public void onSuccess() {
        NotificationHelper.toast(this.activity, "提问成功");
        this.activity.setResult(1);
        this.activity.softKeyboard.closeSoftKeyboard();
        this.activity.finish();
    }
}
