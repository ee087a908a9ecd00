/*
 * Watches the soft keyboard for the live page. When the keyboard appears while the comment panel
 * is in mode 2, it posts ReopenPanelRunnable on the UI thread to switch the panel to mode 1.
 * Hiding the keyboard does nothing.
 */
package unnamed;

import com.velvano.eve.activity.LiveActivity;
import com.velvano.widget.softkeyboard.SoftKeyboard;

public class SoftKeyboardListener2 implements SoftKeyboard.SoftKeyboardChanged {

    final LiveActivity activity;

    public SoftKeyboardListener2(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSoftKeyboardHide() {
    }

    @Override
    public void onSoftKeyboardShow() {
        if (activity.commentPanel.mode == 2) {
            activity.runOnUiThread(new ReopenPanelRunnable(this));
        }
    }

}
