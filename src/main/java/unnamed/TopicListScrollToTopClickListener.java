/*
 * Smoothly scrolls the topic list back to its first row on click, and does nothing while the list
 * view is not yet set.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.TopicListFragment;

public class TopicListScrollToTopClickListener implements View.OnClickListener {
    final TopicListFragment fragment;

    public TopicListScrollToTopClickListener(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.topicList != null) {
            fragment.topicList.smoothScrollToPosition(0);
        }
    }
}
