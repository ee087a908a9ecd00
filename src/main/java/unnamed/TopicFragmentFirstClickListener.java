/*
 * Routes a click on its view to the fragment's onNewTopicClick handler; the clicked view is not
 * inspected and no state is kept.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.TopicFragment_;

public class TopicFragmentFirstClickListener implements View.OnClickListener {
    final TopicFragment_ fragment;

    public TopicFragmentFirstClickListener(TopicFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onNewTopicClick();
    }
}
