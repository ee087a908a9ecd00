/*
 * Puts a page of loaded sub topics into the activity's item list and redraws it. Every result
 * first stops the refresh indicator, and an error only shows a toast.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;

import com.velvano.eve.activity.TopicDetailActivity;
import com.velvano.eve.mvvm.model.TopicDetailViewModel;
import com.velvano.eve.pojo.Topic;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class SubTopicsLoadListener implements TopicDetailViewModel.ReadSubTopicsListener {
    final TopicDetailActivity activity;

    public SubTopicsLoadListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Topic> subTopics, int loadPage, int tag, boolean position) {
        activity.refreshLayout.setRefreshing(false);
        // Only page 1 loaded without position starts from reset; later pages and positioned
        // inserts add to the items already there.
        if (loadPage == 1 && !position) {
            activity.itemArray.reset();
        }

        // insert right after the first item when set, otherwise before the last item
        int index = position ? 1 : activity.itemArray.size() - 1;
        // Example: with 5 items and position false, two sub topics go to indices 4 and 5, ahead of
        // the last item. Tag 1 gives scrollIndex 5, and index ends at 6.
        int scrollIndex = -1;
        for (int i = 0; i < subTopics.size(); i++) {
            Topic subTopic = subTopics.get(i);
            activity.itemArray.add(index, activity.toItemData(subTopic));

            // tag is an index into subTopics, not into the item list, so -1 matches no entry and
            // causes no scroll.
            if (i == tag) {
                scrollIndex = index;
            }
            index += 1;
        }

        // With no item of type 4 or 5, a type 3 item with no data is added at index+1; in the
        // example that is 7, the end of the seven-item list.
        if (activity.itemArray.isEmptyOfType(4) && activity.itemArray.isEmptyOfType(5)) {
            activity.itemArray.add(index+1, new ItemData(3, null));
        }

        activity.recyclerView.getAdapter().notifyDataSetChanged();
        // The scroll happens only when tag matched an entry, and offset 0 puts that item at the
        // top.
        if (scrollIndex != -1) {
            ((LinearLayoutManager)activity.recyclerView.getLayoutManager()).scrollToPositionWithOffset(scrollIndex, 0);
        }
    }

    @Override
    public void error(String msg, int loadPage) {
        activity.refreshLayout.setRefreshing(false);
        NotificationHelper.toast(activity, msg);
    }
}
