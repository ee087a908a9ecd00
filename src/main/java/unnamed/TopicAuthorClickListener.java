/*
 * Opens the profile screen of the author of the topic given at construction, sending its account
 * id as "AccountId".
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.PersonCenterActivity_;
import com.velvano.eve.activity.TopicDetailActivity.TopicAdapter;
import com.velvano.eve.pojo.Topic;

public class TopicAuthorClickListener implements View.OnClickListener{
    final TopicAdapter holder;
    final Topic topic;

    public TopicAuthorClickListener(TopicAdapter holder, Topic topic) {
        this.holder = holder;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        // Uses the stored topic rather than the activity's current one.
        PersonCenterActivity_.intent(holder.activity).extra("AccountId", topic.getAccountId()).start();
    }
}
