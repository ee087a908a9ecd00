/*
 * Toggles the comment input panel between mode 1 and mode 2 when clicked.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.LiveActivity;

public class InputToggleClickListener implements View.OnClickListener {

    final LiveActivity.CommentInputPanel holder;
    final LiveActivity activity;

    public InputToggleClickListener(
            LiveActivity.CommentInputPanel holder,
            LiveActivity activity
    ) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // From mode 1, the switch to mode 2 runs through PanelShowRunnable. It is delayed by 250
        // while the soft keyboard is open so the keyboard can close first, and by 0 otherwise.
        // From any other mode, the panel goes straight to mode 1.
        if (holder.mode == 1){
            holder.activity.runOnUiThread(new PanelShowRunnable(this), holder.activity.softKeyboard.isKeyboardShow() ? 250L : 0L);
            if (holder.activity.softKeyboard.isKeyboardShow()) {
                holder.activity.softKeyboard.closeSoftKeyboard();
            }
        }
        else {
            holder.switchMode(1);
        }
    }

}
