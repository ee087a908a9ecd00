/*
 * Builds the message list from each loaded page and redraws it, or toasts the error.
 */
package unnamed;

import com.velvano.eve.activity.TopicMessageActivity;
import com.velvano.eve.mvvm.model.TopicMessageViewModel;
import com.velvano.eve.pojo.TopicMsg;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class ReadMessageCallback implements TopicMessageViewModel.ReadMessageListener{

    final TopicMessageActivity activity;

    public ReadMessageCallback(TopicMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<TopicMsg> data, int page) {
        if (page == 1) {
            activity.items.clear();

            // Page 1 clears the list and leaves a type 3 item as its last entry; messages are
            // added as type 1 items just before it.
            activity.items.add(new ItemData(3, null));
        }

        for (TopicMsg topicMessage : data)
            activity.items.add(activity.items.size() - 1, new ItemData(1, topicMessage));
        // When no type 1 item exists after adding, a type 4 item goes in before the last entry.
        if (activity.items.isEmptyOfType(1))
            activity.items.add(activity.items.size() - 1, new ItemData(4, null));
        activity.recyclerView.getAdapter().notifyDataSetChanged();

    }

    @Override
    public void onError(String msg, int page) {
        NotificationHelper.toast(activity,msg);
    }
}
