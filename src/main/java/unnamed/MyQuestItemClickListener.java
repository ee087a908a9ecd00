/*
 * Opens the detail screen for the topic in the clicked row. It passes the topic and the row's
 * adapter position, uses request code 7, and starts from the host activity.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.TopicDetailActivity_;
import com.velvano.eve.fragment.MyTopicQuestFragment;
import com.velvano.eve.pojo.Topic;
import com.velvano.widget.model.ItemData;

public class MyQuestItemClickListener implements View.OnClickListener {

    final MyTopicQuestFragment.TopicQuestAdapter.TopicQuestViewHolder itemHolder;

    final MyTopicQuestFragment.TopicQuestAdapter owner;

    public MyQuestItemClickListener(MyTopicQuestFragment.TopicQuestAdapter.TopicQuestViewHolder itemHolder, MyTopicQuestFragment.TopicQuestAdapter owner) {
        this.itemHolder = itemHolder;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // A single adapter position both reads the row's topic and is sent as "Position", so the
        // two always refer to the same row.
        int p = itemHolder.getAdapterPosition();
        ItemData item = itemHolder.adapter.fragment.itemArray.get(p);
        Topic topic = (Topic) item.getData();

        TopicDetailActivity_.intent(itemHolder.adapter.fragment.getActivity())
                .extra("topic", topic)
                .extra("Position", Integer.valueOf(p))
                .startForResult(7);
    }
}
