/*
 * Toggles the bottom bar between modes 1 and 2 on tap.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.TopicDetailActivity;
import com.velvano.eve.activity.TopicDetailActivity.BottomBar;

public class ReplyBarToggleClickListener implements View.OnClickListener {
    final BottomBar holder;
    final TopicDetailActivity activity;

    public ReplyBarToggleClickListener(BottomBar holder, TopicDetailActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (holder.mode == 1) {
            // wait for the keyboard to close before switching modes
            holder.activity.runOnUiThread(
                    new ReplyBarShowRunnable(this),
                    holder.activity.softKeyboard.isKeyboardShow() ? 250 : 0);
            // The keyboard state is read for the delay before the keyboard is closed. Closing
            // first would make the check false and schedule the switch with no delay.
            if (holder.activity.softKeyboard.isKeyboardShow()) {
                holder.activity.softKeyboard.closeSoftKeyboard();
            }
        } else {
            // Any mode other than 1 goes straight to mode 1, with no delay.
            holder.switchMode(1);
        }
    }
}
