/*
 * Merges a page of history messages from the view model into the chat list. Each message is
 * converted with toItemData, null results are skipped, and the rest are prepended in the order
 * given. An empty anchor means a first load, which replaces the list; otherwise the new page goes
 * above the existing rows.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.velvano.eve.activity.ChatActivity;
import com.velvano.eve.mvvm.model.ChatViewModel;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;
import com.easemob.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class ReadHistoryListener implements ChatViewModel.ReadHistoryMessagesListener {

    final ChatActivity activity;

    public ReadHistoryListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<EMMessage> messageList, String last) {
        // A null or empty anchor clears the list before the page is added.
        if (TextUtils.isEmpty(last)) {
            activity.messages.clear();
        }

        List<ItemData> listFirst = new ArrayList<>();

        for (EMMessage message : messageList) {
            ItemData itemData = activity.toItemData(message);
            if (itemData != null) {
                listFirst.add(itemData);
            }
        }

        activity.messages.addAll(0, listFirst);

        // Only a null anchor scrolls to the bottom. An empty-string anchor clears the list but
        // takes the else branch below.
        if (last == null) {
            activity.recyclerView.scrollToPosition(activity.messages.size() - 1);
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            LinearLayoutManager layoutManager = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
            // Keeps the previous top row where the user sees it. With 20 new rows, that row
            // becomes index 20 and is pinned to the top with offset 0.
            layoutManager.scrollToPositionWithOffset(listFirst.size(), 0);
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        }

        activity.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onError(String errorMessage, String url) {
        NotificationHelper.toast(activity, errorMessage);
    }
}
