/*
 * Loads the next page of answer topics when the list is scrolled far enough that its last row is
 * visible.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.fragment.MyTopicAnswerFragment;

public class MyAnswerScrollListener extends RecyclerView.OnScrollListener {
    final MyTopicAnswerFragment fragment;

    public MyAnswerScrollListener(MyTopicAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Returns early while a read is in progress or after the last page, so repeated scroll
        // events don't start duplicate reads.
        if(fragment.viewModel.isLoading() || fragment.viewModel.isEnd())
            return;

        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Example: 10 topics plus the footer give a size of 11, so the read fires once position 10
        // is visible.
        if(manager.findLastVisibleItemPosition() == fragment.itemArray.size() -1)
            fragment.viewModel.readTopics(fragment.readTopicListener);
    }
}
