/*
 * A click listener for the image panel whose handler does nothing.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.NewTopicActivity;

public class NoOpClickListener implements View.OnClickListener {
    final NewTopicActivity.ImagePanel panel;
    final NewTopicActivity activity;

    public NoOpClickListener(NewTopicActivity.ImagePanel $panel, NewTopicActivity $activity) {
        this.panel = $panel;
        this.activity = $activity;
    }

    /**
     * Taps on the view it is set on are consumed with no effect.
     */
    @Override
    public void onClick(View view) {

    }
}
