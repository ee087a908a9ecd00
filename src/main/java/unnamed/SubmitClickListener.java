/*
 * Sends the bottom bar's text on tap: as a reply when reply mode is on, and otherwise as a new sub
 * topic with the panel's images.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.velvano.eve.activity.TopicDetailActivity;
import com.velvano.eve.activity.TopicDetailActivity.BottomBar;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;

public class SubmitClickListener implements View.OnClickListener {
    final BottomBar holder;
    final TopicDetailActivity activity;

    public SubmitClickListener(BottomBar holder, TopicDetailActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!UserHelper.isLogin(holder.activity)) {
            NotificationHelper.loginDialog(holder.activity);
            return;
        }

        // Empty text or a missing send listener ends the tap with no message.
        if (TextUtils.isEmpty(holder.content) || holder.sendListener == null) {
            return;
        }

        if (holder.replying) {
            // A reply to a comment uses that comment's getParentId(), e.g. 7, while a reply to the
            // topic itself uses the topic id.
            Integer parentNumber = null;
            if (holder.replyComment != null) {
                parentNumber = holder.replyComment.getParentId();
            } else {
                parentNumber = holder.replyTopic.getId();
            }
            holder.sendListener.onSendComment(parentNumber, holder.content, holder.replyTopic);
        } else {
            // The images go out as the image panel's current list of pending images.
            holder.sendListener.onSendWithImages(holder.content, holder.activity.imagePanel.images);
        }

    }
}
