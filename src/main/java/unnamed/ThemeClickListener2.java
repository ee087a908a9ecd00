/*
 * Opens the theme topic list for the theme of the topic shown in the detail header, passing the
 * theme as the "theme" extra.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.ThemeTopicActivity_;
import com.velvano.eve.activity.TopicDetailActivity;
import com.velvano.eve.pojo.Theme;

public class ThemeClickListener2 implements View.OnClickListener{

    final TopicDetailActivity.TopicAdapter.HeaderViewHolder holder;
    final TopicDetailActivity.TopicAdapter adapter;

    public ThemeClickListener2(TopicDetailActivity.TopicAdapter.HeaderViewHolder holder,TopicDetailActivity.TopicAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Theme theme = holder.adapter.activity.topic.getTheme();
        // A topic without a theme leaves the tap with no effect.
        if (theme != null)
            ThemeTopicActivity_.intent(holder.adapter.activity).extra("theme", theme).start();
    }
}
