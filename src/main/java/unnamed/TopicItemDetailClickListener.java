/*
 * Opens the topic detail screen for the tapped row with request code 7, sending the topic and its
 * adapter position as extras.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.TopicDetailActivity_;
import com.velvano.eve.fragment.TopicListFragment;
import com.velvano.eve.pojo.Topic;
import com.velvano.widget.model.ItemData;

public class TopicItemDetailClickListener implements View.OnClickListener {
    final TopicListFragment.TopicListAdapter.TopicListDetailHolder detailHolder;
    final TopicListFragment.TopicListAdapter adapter;

    public TopicItemDetailClickListener(TopicListFragment.TopicListAdapter.TopicListDetailHolder detailHolder, TopicListFragment.TopicListAdapter adapter) {
        this.detailHolder = detailHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = detailHolder.getAdapterPosition();
        // getAdapterPosition returns -1 when the holder is not bound, and the list may have shrunk
        // since binding, so a position out of range is ignored.
        if (position >= 0 && position < detailHolder.adapter.fragment.items.size()) {
            ItemData data = detailHolder.adapter.fragment.items.get(position);
            Topic topic = (Topic) data.getData();
            // Request code 7 is also used when the live screen is opened from a list item.
            TopicDetailActivity_.intent(detailHolder.adapter.fragment).extra("topic", topic).extra("Position", Integer.valueOf(position))
                    .startForResult(7);
        }
    }
}
