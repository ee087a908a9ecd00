/*
 * Collapses the new topic sliding panel when the view is tapped.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.NewTopicActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class NewTopicPanelClickListener implements View.OnClickListener {

    final NewTopicActivity activity;

    public NewTopicPanelClickListener(NewTopicActivity $activity) {
        this.activity = $activity;
    }

    @Override
    public void onClick(View view) {
        // The panel is always collapsed, even if it is already collapsed.
        this.activity.panel.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
