/*
 * Keeps the input panel's draft text, and its send and menu buttons, in step with the edit box
 * after each change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.velvano.eve.activity.ChatActivity;

public class InputTextWatcher2 implements TextWatcher {

    final ChatActivity.InputPanel inputBar;
    final ChatActivity activity;

    public InputTextWatcher2(ChatActivity.InputPanel inputBar, ChatActivity activity) {
        this.inputBar = inputBar;
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This stored draft, not the edit box, is what the send click listener later submits.
        inputBar.draftText = s.toString();

        // Empty text shows the menu toggle in place of the send button. Any text shows the send
        // button, enabled only while draftSent is false.
        if (TextUtils.isEmpty(inputBar.draftText)) {
            inputBar.sendButton.setVisibility(View.GONE);
            inputBar.menuPanelToggle.setVisibility(View.VISIBLE);
        } else {
            inputBar.sendButton.setVisibility(View.VISIBLE);
            inputBar.menuPanelToggle.setVisibility(View.GONE);
            inputBar.sendButton.setEnabled(!inputBar.draftSent);
        }
    }
}
