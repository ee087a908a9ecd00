/*
 * Receives the outcome of sending a chat message. Success is logged and failure is toasted. Both
 * outcomes redraw the whole list so its rows are rebound with the current message data.
 */
package unnamed;

import com.velvano.eve.activity.ChatActivity;
import com.velvano.eve.mvvm.model.ChatViewModel;
import com.velvano.tools.NotificationHelper;
import com.velvano.utils.EveLog;

public class SendMessageCallback implements ChatViewModel.SendEMMessageListener {

    final ChatActivity activity;

    public SendMessageCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        EveLog.d(ChatActivity.getClassName(), "send success");

        // The null check skips the redraw when the activity has no list view yet.
        if (activity.recyclerView != null) {
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    @Override
    public void onError(String error) {
        NotificationHelper.toast(activity, error);

        if (activity.recyclerView != null) {
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
