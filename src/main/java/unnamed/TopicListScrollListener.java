/*
 * On each scroll of the school topic list, enables the refresh layout only while AttachUtil
 * reports the list attached. It resets the input while the user drags with a negative dy. It loads
 * the next topic page when the last visible row is a type 3 pager row that is not on its final
 * page.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.activity.SchoolTopicDetailActivity;
import com.velvano.eve.pojo.response.PagerResp;
import com.velvano.widget.model.ItemData;

import github.chenupt.dragtoplayout.AttachUtil;

public class TopicListScrollListener extends RecyclerView.OnScrollListener {


    final SchoolTopicDetailActivity activity;

    public TopicListScrollListener(SchoolTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) activity.recyclerView.getLayoutManager();

        activity.refreshLayout.setEnabled(AttachUtil.isRecyclerViewAttach(recyclerView));
        // Negative dy means the list scrolled toward its start.
        if (activity.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING && (dy < 0)) {
            SchoolTopicDetailActivity.resetInput(activity, activity.input);
        }

        // No page is requested while a load is running or after the end has been reached, so
        // repeated scroll events do not queue duplicate loads.
        if (!SchoolTopicDetailActivity.isLoading(activity) && !SchoolTopicDetailActivity.isEnded(activity)) {
            int lastId = manager.findLastVisibleItemPosition();
            ItemData item = activity.items.get(lastId);

            if (item.getDataType() == 3) {
                PagerResp pager = (PagerResp) item.getData();
                // A pager row on page 2 of 5 loads page 3; page 5 of 5 loads nothing.
                if (pager.getPage() != pager.getTotalPages())
                    SchoolTopicDetailActivity.loadTopics(activity, pager.getPage() + 1, activity.topic);
            }
        }
    }
}
