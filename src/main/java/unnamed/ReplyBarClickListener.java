/*
 * Puts the bottom bar into mode 1 when the reply bar is tapped, the same mode that
 * ShowPanelRunnable switches to.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.TopicDetailActivity;
import com.velvano.eve.activity.TopicDetailActivity.BottomBar;

public class ReplyBarClickListener implements View.OnClickListener {
    final BottomBar holder;
    final TopicDetailActivity activity;

    public ReplyBarClickListener(BottomBar holder, TopicDetailActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        holder.switchMode(1);
    }
}
