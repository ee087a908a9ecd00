/*
 * Opens the live activity screen for a list row whose topic is currently live, with request code 7
 * and with the topic and row position as extras.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.LiveActivity_;
import com.velvano.eve.fragment.TopicListFragment;
import com.velvano.eve.pojo.Topic;
import com.velvano.widget.model.ItemData;

public class TopicListItemLiveClickListener implements View.OnClickListener {
    final TopicListFragment.TopicListAdapter.TopicListItemHolder itemHolder;
    final TopicListFragment.TopicListAdapter adapter;

    public TopicListItemLiveClickListener(TopicListFragment.TopicListAdapter.TopicListItemHolder itemHolder, TopicListFragment.TopicListAdapter adapter) {
        this.itemHolder = itemHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int adapterPosition = itemHolder.getAdapterPosition();
        // -1 means the holder is no longer bound to a row, so the click is ignored.
        if (adapterPosition != -1) {
            ItemData data = itemHolder.adapter.fragment.items.get(adapterPosition);
            Topic topic = (Topic) data.getData();
            // A topic that is not live gets no navigation from this listener.
            if (topic.isLive()) { // 跳转到 正在直播的活动 界面
                LiveActivity_.intent(itemHolder.adapter.fragment).extra("topic", topic).extra("Position", Integer.valueOf(adapterPosition))
                        .startForResult(7);

            }
        }
    }
}
