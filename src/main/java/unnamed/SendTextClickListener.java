/*
 * On click, submits the panel's draft text to the sender callback, then clears the edit box.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.velvano.eve.activity.ChatActivity;

public class SendTextClickListener implements View.OnClickListener {

    final ChatActivity.InputPanel inputBar;
    final ChatActivity activity;
    final ChatActivity.InputCallback sender;

    public SendTextClickListener(ChatActivity.InputPanel inputBar, ChatActivity activity, ChatActivity.InputCallback sender) {
        this.inputBar = inputBar;
        this.activity = activity;
        this.sender = sender;
    }

    @Override
    public void onClick(View v) {
        // The draft held by the panel, not the edit box itself, is what gets sent. An empty or
        // null draft sends nothing and leaves the box as it is.
        if (!TextUtils.isEmpty(inputBar.draftText)) {
            sender.onTextSubmitted(inputBar.draftText);
            // 清空内容
            inputBar.inputEdit.setText("");
        }
    }
}
