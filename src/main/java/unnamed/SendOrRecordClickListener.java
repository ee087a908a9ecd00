/*
 * Toggles the chat input panel between mode 1 and mode 2 on click.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.ChatActivity;

public class SendOrRecordClickListener implements View.OnClickListener {

    final ChatActivity.InputPanel inputBar;
    final ChatActivity activity;

    public SendOrRecordClickListener(ChatActivity.InputPanel inputBar, ChatActivity activity) {
        this.inputBar = inputBar;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (inputBar.currentMode == 1) {
            // Going to mode 2 waits 250 ms when the keyboard is showing, so the keyboard can close
            // first. Otherwise the switch runs at once.
            inputBar.activity.runOnUiThread(new DelayedModeRunnable(this),
                    inputBar.activity.softKeyboard.isKeyboardShow() ? 250 : 0);

            if (inputBar.activity.softKeyboard.isKeyboardShow()) {
                inputBar.activity.softKeyboard.closeSoftKeyboard();
            }
        } else {
            inputBar.switchMode(1);
        }
    }
}
