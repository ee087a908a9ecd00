/*
 * Opens the person center page for the author of the topic in the clicked detail row, passing the
 * topic's account id as the AccountId extra.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.PersonCenterActivity_;
import com.velvano.eve.fragment.TopicListFragment;
import com.velvano.eve.pojo.Topic;
import com.velvano.widget.model.ItemData;

public class TopicItemAuthorClickListener implements View.OnClickListener {
    final TopicListFragment.TopicListAdapter.TopicListDetailHolder detailHolder;
    final TopicListFragment.TopicListAdapter adapter;

    public TopicItemAuthorClickListener(TopicListFragment.TopicListAdapter.TopicListDetailHolder detailHolder, TopicListFragment.TopicListAdapter adapter) {
        this.detailHolder = detailHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so a recycled holder resolves to the topic it shows
        // now and not the one it was first bound to.
        int position = detailHolder.getAdapterPosition();
        ItemData data = detailHolder.adapter.fragment.items.get(position);
        Topic topic = (Topic) data.getData();
        PersonCenterActivity_.intent(detailHolder.adapter.fragment).extra("AccountId", topic.getAccountId()).start();
    }
}
