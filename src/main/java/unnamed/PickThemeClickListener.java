/*
 * Opens theme picking from the new topic image panel.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.NewTopicActivity;
import com.velvano.eve.activity.PickThemeActivity_;

public class PickThemeClickListener implements View.OnClickListener {
    final NewTopicActivity.ImagePanel panel;
    final NewTopicActivity activity;

    public PickThemeClickListener(NewTopicActivity.ImagePanel $panel, NewTopicActivity $activity) {
        this.panel = $panel;
        this.activity = $activity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard closes before the theme picker opens.
        this.panel.activity.softKeyboard.closeSoftKeyboard();
        // The chosen theme comes back under request code 58.
        PickThemeActivity_.intent(this.panel.activity).startForResult(58);
    }
}
