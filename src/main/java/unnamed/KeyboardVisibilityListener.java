/*
 * Returns the bottom bar to mode 1 whenever the soft keyboard opens while the bar is in mode 2;
 * hiding the keyboard changes nothing.
 */
package unnamed;

import com.velvano.eve.activity.TopicDetailActivity;
import com.velvano.widget.softkeyboard.SoftKeyboard;

public class KeyboardVisibilityListener implements SoftKeyboard.SoftKeyboardChanged {
    final TopicDetailActivity activity;

    public KeyboardVisibilityListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSoftKeyboardHide() {
    }

    @Override
    public void onSoftKeyboardShow() {
        if (activity.bottomBar.mode == 2) {
            // The switch is posted through runOnUiThread in a ShowPanelRunnable, so switchMode
            // runs on the UI thread.
            activity.runOnUiThread(new ShowPanelRunnable(this));
        }
    }
}
