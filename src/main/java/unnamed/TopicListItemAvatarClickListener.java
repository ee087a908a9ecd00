/*
 * Opens the person center page for the author of the topic in the clicked list row, passing its
 * account id as AccountId.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.PersonCenterActivity_;
import com.velvano.eve.fragment.TopicListFragment;
import com.velvano.eve.pojo.Topic;

public class TopicListItemAvatarClickListener implements View.OnClickListener {
    final TopicListFragment.TopicListAdapter.TopicListItemHolder itemHolder;
    final TopicListFragment.TopicListAdapter adapter;

    public TopicListItemAvatarClickListener(TopicListFragment.TopicListAdapter.TopicListItemHolder itemHolder, TopicListFragment.TopicListAdapter adapter) {
        this.itemHolder = itemHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The row is resolved at click time, so a recycled holder targets its current topic; the
        // item at that position must be a topic or the cast fails.
        int adapterPosition = itemHolder.getAdapterPosition();
        Topic topic = (Topic) itemHolder.adapter.fragment.items.get(adapterPosition).getData();
        PersonCenterActivity_.intent(itemHolder.adapter.fragment).extra("AccountId", topic.getAccountId()).start();
    }
}
