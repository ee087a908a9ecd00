/*
 * Loads the next page of messages when the list is scrolled to its last item, unless a load is
 * running or the end has been reached.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.activity.TopicMessageActivity;

public class MessageScrollListener extends RecyclerView.OnScrollListener {

    final TopicMessageActivity activity;

    public MessageScrollListener(TopicMessageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!activity.viewModel.isLoading() && !activity.viewModel.isEnd()) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // With 20 items, the load starts once position 19 is visible; that is the trailing row
            // ReadMessageCallback keeps last.
            if (layoutManager.findLastVisibleItemPosition() == activity.items.size() - 1) {
                activity.viewModel.readMessage(activity.readMessageListener);
            }
        }
    }
}
