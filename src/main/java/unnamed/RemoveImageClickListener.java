/*
 * Removes a picked image when its remove control is tapped.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.NewTopicActivity;

public class RemoveImageClickListener implements View.OnClickListener {
    final NewTopicActivity.ImagePanel panel;
    final NewTopicActivity activity;

    public RemoveImageClickListener(NewTopicActivity.ImagePanel $panel, NewTopicActivity $activity) {
        this.panel = $panel;
        this.activity = $activity;
    }

    @Override
    public void onClick(View view) {
        // The tag holds the image's Integer position.
        int index = (Integer) view.getTag();
        // Tags at or past images.size(), such as the add slot, are ignored.
        if (index < this.panel.images.size()) {
            this.panel.activity.panel.images.remove(index);
            // The panel is refreshed after removal, so later slots move down one index.
            this.panel.activity.panel.refresh();
        }
    }
}
