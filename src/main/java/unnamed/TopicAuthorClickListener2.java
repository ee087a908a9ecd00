/*
 * Opens the person center screen for the author of the given topic, passing the topic's account id
 * as the "AccountId" extra. The adapter only supplies the activity to start from.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.LiveActivity;
import com.velvano.eve.activity.PersonCenterActivity_;
import com.velvano.eve.pojo.Topic;

public class TopicAuthorClickListener2 implements View.OnClickListener {

    final LiveActivity.LiveAdapter holder;
    final Topic topic;

    public TopicAuthorClickListener2(LiveActivity.LiveAdapter holder, Topic topic) {
        this.holder = holder;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        PersonCenterActivity_.intent(holder.activity).extra("AccountId", topic.getAccountId()).start();
    }

}
