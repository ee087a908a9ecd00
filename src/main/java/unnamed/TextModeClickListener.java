/*
 * On click, switches the input panel to mode 1, the same mode the keyboard listener switches to
 * when the keyboard opens.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.ChatActivity;

public class TextModeClickListener implements View.OnClickListener {

    final ChatActivity.InputPanel inputBar;
    final ChatActivity activity;

    public TextModeClickListener(ChatActivity.InputPanel inputBar, ChatActivity activity) {
        this.inputBar = inputBar;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        inputBar.switchMode(1);
    }
}
