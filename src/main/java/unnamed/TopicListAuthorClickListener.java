/*
 * Opens the author's person center page for a topic fixed at construction; unlike the holder-based
 * listeners it never looks up a row at click time, so it always uses that captured topic.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.PersonCenterActivity_;
import com.velvano.eve.fragment.TopicListFragment;
import com.velvano.eve.pojo.Topic;

public class TopicListAuthorClickListener implements View.OnClickListener {
    final TopicListFragment.TopicListAdapter adapter;
    final Topic topic;

    public TopicListAuthorClickListener(TopicListFragment.TopicListAdapter adapter, Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        PersonCenterActivity_.intent(adapter.fragment).extra("AccountId", topic.getAccountId()).start();
    }
}
