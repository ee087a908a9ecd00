/*
 * Loads more topics once the last list position becomes visible, unless the view model is already
 * loading or has reached the end; results go to the fragment's readTopicListener.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.fragment.TopicListFragment;

public class TopicListScrollListener2 extends RecyclerView.OnScrollListener {
    final TopicListFragment fragment;

    public TopicListScrollListener2(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (fragment.viewModel.isLoading() || fragment.viewModel.isEnd()) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastIndex = layoutManager.findLastVisibleItemPosition();
        // For 31 items, a last visible index of 30 fires readTopics, and any smaller index waits
        // for more scrolling.
        if (lastIndex == fragment.items.size() - 1) {
            fragment.viewModel.readTopics(fragment.readTopicListener);
        }
    }
}
