/*
 * Merges topic pages from TopicViewModel into the fragment's item list, removing duplicates by
 * topic id and keeping a type 3 item last; both outcomes stop the refresh spinner, and errors are
 * shown as a toast.
 */
package unnamed;

import com.velvano.eve.fragment.TopicListFragment;
import com.velvano.eve.mvvm.model.TopicViewModel;
import com.velvano.eve.pojo.Topic;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class TopicListReadListener implements TopicViewModel.ReadTopicListener {
    final TopicListFragment fragment;

    public TopicListReadListener(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Topic> topics, int page) {
        fragment.refreshLayout.setRefreshing(false);
        if (page == 1) {
            // A first page resets the seen ids together with the items, so a refresh can load
            // topics that were shown before.
            fragment.loadedTopicIds.clear();
            fragment.items.clear();
            fragment.items.add(new ItemData(3, null));
        }
        for (Topic topic : topics) {
            // Ids already seen are skipped, so if page 2 repeats a topic from page 1 it appears
            // only once.
            if (!fragment.loadedTopicIds.contains(topic.getId())) {
                fragment.loadedTopicIds.add(topic.getId());
                // Inserting at size minus one keeps the trailing type 3 item last.
                fragment.items.add(fragment.items.size() - 1, fragment.createItemData(topic));
            }
        }

        // 没有任何话题时，在最后一项之前加上空数据项
        if (fragment.items.isEmptyOfType(1) && fragment.items.isEmptyOfType(2)) {
            fragment.items.add(fragment.items.size() - 1, new ItemData(4, null));
        }

        // The whole list is refreshed because a first page replaces every row.
        fragment.topicList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onError(String message, int page) {
        fragment.refreshLayout.setRefreshing(false);
        NotificationHelper.toast(fragment.getActivity(), message);
    }
}
