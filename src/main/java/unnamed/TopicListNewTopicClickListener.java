/*
 * Starts the new topic screen for a result with request code 6, so its outcome is delivered back
 * to the fragment.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.NewTopicActivity_;
import com.velvano.eve.fragment.TopicListFragment;

public class TopicListNewTopicClickListener implements View.OnClickListener {
    final TopicListFragment fragment;

    public TopicListNewTopicClickListener(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NewTopicActivity_.intent(fragment).startForResult(6);
    }
}
