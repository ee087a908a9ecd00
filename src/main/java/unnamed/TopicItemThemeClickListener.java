/*
 * Opens the theme topic list for the clicked topic's theme, unless the topic has no theme or the
 * fragment is already showing that same theme.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.ThemeTopicActivity_;
import com.velvano.eve.fragment.TopicListFragment;
import com.velvano.eve.pojo.Theme;
import com.velvano.eve.pojo.Topic;
import com.velvano.widget.model.ItemData;

public class TopicItemThemeClickListener implements View.OnClickListener {
    final TopicListFragment.TopicListAdapter.TopicListDetailHolder detailHolder;
    final TopicListFragment.TopicListAdapter adapter;

    public TopicItemThemeClickListener(TopicListFragment.TopicListAdapter.TopicListDetailHolder detailHolder, TopicListFragment.TopicListAdapter adapter) {
        this.detailHolder = detailHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int adapterPosition = detailHolder.getAdapterPosition();
        ItemData data = detailHolder.adapter.fragment.items.get(adapterPosition);
        Topic topic = (Topic) data.getData();
        Theme theme = topic.getTheme();
        // Themes are matched by id with equals: for a topic with a theme, a fragment with no theme
        // always navigates, while one whose theme id is equal stays put, so tapping the current
        // theme does nothing.
        if (theme != null && (detailHolder.adapter.fragment.theme == null || !detailHolder.adapter.fragment.theme.getId().equals(theme.getId()))) {
            // 不是同一个
            ThemeTopicActivity_.intent(detailHolder.adapter.fragment).extra("theme", theme).start();
        }
    }
}
