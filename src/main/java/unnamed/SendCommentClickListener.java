/*
 * Sends the text typed in the comment panel. A user who is not logged in gets the login dialog
 * instead, and empty text or a null callback does nothing. In reply mode the callback's onReply
 * receives a parent id, the text and the target topic; otherwise onSend receives the text and the
 * image panel's pending images.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.velvano.eve.activity.LiveActivity;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;

public class SendCommentClickListener implements View.OnClickListener {

    final LiveActivity.CommentInputPanel holder;
    final LiveActivity activity;

    public SendCommentClickListener(LiveActivity.CommentInputPanel holder, LiveActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ( !UserHelper.isLogin( holder.activity ) ) {
            NotificationHelper.loginDialog(holder.activity);
        }
        else if ( !TextUtils.isEmpty(holder.content) && holder.callback != null ) {
            //回复评论
            if (holder.replying) {
                Integer parentId;
                // A targeted comment lends its own parent id, so the reply joins the same parent
                // as that comment; for example, a comment with parentId 7 gives 7. With only a
                // topic targeted, the topic's id is the parent.
                if (holder.targetComment != null) {
                    parentId = holder.targetComment.getParentId();
                }
                else {
                    parentId = holder.targetTopic.getId();
                }
                holder.callback.onReply(
                        parentId,
                        holder.content,
                        holder.targetTopic
                );
            }
            //发送子话题
            else {
                holder.callback.onSend(
                        holder.content,
                        holder.activity.imagePanel.images
                );
            }
        }
    }

}
