/*
 * Ends reply mode on the bottom bar when clicked, clearing the reply flag and both reply targets
 * in one call.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.TopicDetailActivity;
import com.velvano.eve.activity.TopicDetailActivity.BottomBar;

public class CancelReplyClickListener implements View.OnClickListener {
    final BottomBar holder;
    final TopicDetailActivity activity;

    public CancelReplyClickListener(BottomBar holder, TopicDetailActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // False with two nulls is the same state that NewCommentCallback restores after a comment
        // is sent.
        holder.setReplyTarget(false, null, null);
    }
}
