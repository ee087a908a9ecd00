/*
 * When clicked, leaves reply mode on the comment input panel by passing false with no topic and no
 * comment as the reply target.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.LiveActivity;

public class CommentCancelClickListener implements View.OnClickListener { 

    final LiveActivity.CommentInputPanel holder;
    final LiveActivity activity;

    public CommentCancelClickListener(LiveActivity.CommentInputPanel holder, LiveActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        holder.setReplyTarget(false, null, null );
    }

}
