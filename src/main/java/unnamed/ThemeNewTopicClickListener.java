/*
 * Opens the new topic screen for the activity's theme. It is started from the topic fragment with
 * request code 6, so the result comes back to that fragment.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.NewTopicActivity_;
import com.velvano.eve.activity.ThemeTopicActivity;

public class ThemeNewTopicClickListener implements View.OnClickListener {

    final ThemeTopicActivity activity;

    public ThemeNewTopicClickListener(ThemeTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NewTopicActivity_.intent(activity.topicFragment).extra("theme", activity.theme).startForResult(6);
    }
}
