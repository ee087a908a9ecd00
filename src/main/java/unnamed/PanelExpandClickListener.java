/*
 * Switches the comment input panel to mode 1 whatever mode it is in. Unlike
 * InputToggleClickListener, it never selects mode 2 and never touches the keyboard.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.LiveActivity;

public class PanelExpandClickListener implements View.OnClickListener {

    final LiveActivity.CommentInputPanel holder;
    final LiveActivity activity;

    public PanelExpandClickListener(LiveActivity.CommentInputPanel holder, LiveActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        holder.switchMode(1);
    }

}
