/*
 * When the sliding panel finishes collapsing, shows the recommendation menu again and then lets
 * the activity handle the collapse, in that order.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.RecommendActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class PanelCollapseListener extends SlidingUpPanelLayout.SimplePanelSlideListener {
    final RecommendActivity activity;

    public PanelCollapseListener(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelCollapsed(View panel) {
        this.activity.recommendMenu.show();
        this.activity.handlePanelCollapsed();
    }
}
