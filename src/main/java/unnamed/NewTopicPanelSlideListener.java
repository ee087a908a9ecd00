/*
 * Matches the curtain view to the sliding panel's state.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.NewTopicActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class NewTopicPanelSlideListener extends SlidingUpPanelLayout.SimplePanelSlideListener {
    final NewTopicActivity activity;

    public NewTopicPanelSlideListener(NewTopicActivity $activity) {
        this.activity = $activity;

    }

    /**
     * The curtain is visible only while the panel is fully expanded and is hidden once it
     * collapses.
     */
    @Override
    public void onPanelCollapsed(View panel) {
        this.activity.curtainView.setVisibility(View.GONE);
    }

    @Override
    public void onPanelExpanded(View panel) {
        this.activity.curtainView.setVisibility(View.VISIBLE);
    }
}
