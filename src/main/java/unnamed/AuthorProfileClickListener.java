/*
 * Opens the profile screen for the author of the topic that the adapter's activity shows, and
 * sends that author's id as the "AccountId" extra.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.PersonCenterActivity_;
import com.velvano.eve.activity.TopicDetailActivity.TopicAdapter;

public class AuthorProfileClickListener implements View.OnClickListener {
    final TopicAdapter holder;

    public AuthorProfileClickListener(TopicAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The topic is read from the activity when the click happens, not when the listener is
        // built.
        PersonCenterActivity_.intent(holder.activity).extra("AccountId", holder.activity.topic.getAccountId()).start();
    }
}
