/*
 * Opens the person center page for the author of the topic shown in the clicked image row, sending
 * that topic's account id as the AccountId extra.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.PersonCenterActivity_;
import com.velvano.eve.fragment.TopicListFragment;
import com.velvano.eve.pojo.Topic;
import com.velvano.widget.model.ItemData;

public class TopicItemAvatarClickListener implements View.OnClickListener {
    final TopicListFragment.TopicListAdapter.TopicListImageHolder imageHolder;
    final TopicListFragment.TopicListAdapter adapter;

    public TopicItemAvatarClickListener(TopicListFragment.TopicListAdapter.TopicListImageHolder imageHolder, TopicListFragment.TopicListAdapter adapter) {
        this.imageHolder = imageHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The row is looked up from the holder's current adapter position, so the item there must
        // be a topic; any other item fails the cast.
        int adapterPosition = imageHolder.getAdapterPosition();
        ItemData data = imageHolder.adapter.fragment.items.get(adapterPosition);
        Topic topic = (Topic) data.getData();
        PersonCenterActivity_.intent(imageHolder.adapter.fragment).extra("AccountId", topic.getAccountId()).start();
    }
}
