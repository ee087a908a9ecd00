/*
 * Reacts to the soft keyboard appearing. If the panel is in mode 2, it switches the input panel to
 * mode 1. In every case, it scrolls the chat to its last message after a 250 ms delay.
 */
package unnamed;

import com.velvano.eve.activity.ChatActivity;
import com.velvano.widget.softkeyboard.SoftKeyboard;

public class SoftKeyboardListener implements SoftKeyboard.SoftKeyboardChanged {

    final ChatActivity activity;

    public SoftKeyboardListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSoftKeyboardShow() {
        if (activity.inputPanel.currentMode == 2) {
            activity.runOnUiThread(new KeyboardShowRunnable(this));
        }

        activity.runOnUiThread(new ScrollToBottomRunnable(this), 250);
    }

    @Override
    public void onSoftKeyboardHide() {
    }
}
