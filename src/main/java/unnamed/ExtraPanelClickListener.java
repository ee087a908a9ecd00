/*
 * On click, switches the chat input panel to mode 3. What that mode shows is left to the panel's
 * switchMode.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.ChatActivity;

public class ExtraPanelClickListener implements View.OnClickListener {

    final ChatActivity.InputPanel inputBar;
    final ChatActivity activity;

    public ExtraPanelClickListener(ChatActivity.InputPanel inputBar, ChatActivity activity) {
        this.inputBar = inputBar;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        inputBar.switchMode(3);
    }
}
