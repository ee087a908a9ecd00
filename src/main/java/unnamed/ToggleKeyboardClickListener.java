/*
 * Toggles the image panel from a button, closing the keyboard first if it is showing.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.NewTopicActivity;

public class ToggleKeyboardClickListener implements View.OnClickListener {
    final NewTopicActivity.ImagePanel panel;
    final NewTopicActivity activity;

    public ToggleKeyboardClickListener(NewTopicActivity.ImagePanel $panel, NewTopicActivity $activity) {
        this.panel = $panel;
        this.activity = $activity;

    }

    @Override
    public void onClick(View view) {
        // The panel toggle is delayed by 250 when the keyboard is showing and by 0 otherwise, so
        // it runs after the keyboard close below.
        this.panel.activity.runOnUiThread(new TogglePanelRunnable(this), (long) (this.panel.activity.softKeyboard.isKeyboardShow() ? 250 : 0));
        // The keyboard state is read again here, and only a shown keyboard is closed.
        if (this.panel.activity.softKeyboard.isKeyboardShow()) {
            this.panel.activity.softKeyboard.closeSoftKeyboard();
        }
    }
}
