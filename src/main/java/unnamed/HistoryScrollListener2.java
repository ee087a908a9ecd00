/*
 * Loads older chat messages when the list is scrolled so that its first item is fully visible.
 * That item's message id is passed as the paging anchor, and the results go to the activity's
 * history listener.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.activity.ChatActivity;
import com.easemob.chat.EMMessage;

public class HistoryScrollListener2 extends RecyclerView.OnScrollListener {

    final ChatActivity activity;

    public HistoryScrollListener2(ChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // Stops requesting once the view model reports the end of history.
        if (!activity.viewModel.isEndOfHistory()) {
            int firsItem = layoutManager.findFirstCompletelyVisibleItemPosition();
            // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully shown, so
            // only an exact 0 triggers a load. Each scroll event while at the top can request
            // again.
            if (firsItem == 0) {
                // 滚动到顶部时加载更早的消息
                EMMessage message = (EMMessage) activity.messages.get(firsItem).getData();
                activity.viewModel.readHistoryMessages(message.getMsgId(), activity.readHistoryListener);
            }
        }
    }
}
