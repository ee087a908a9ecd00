/*
 * Message handler for SoftKeyboard. A message with what 0 clears focus from the view SoftKeyboard
 * is tracking and forgets that view; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.velvano.widget.softkeyboard.SoftKeyboard;

public class SoftKeyboardHandler extends Handler {

    final SoftKeyboard keyboard;

    public SoftKeyboardHandler(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // With no tracked view the message does nothing. Setting the field to null
                // afterwards stops a second message from clearing it again.
                if (SoftKeyboard.getFocusedView(keyboard) != null) {
                    SoftKeyboard.getFocusedView(keyboard).clearFocus();
                    SoftKeyboard.setFocusedView(keyboard, null);
                }
                break;
        }
    }
}
