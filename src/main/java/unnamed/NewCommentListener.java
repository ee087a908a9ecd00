/*
 * Handles the result of posting a reply, and both outcomes clear the panel's sending flag. An
 * error shows a toast and refreshes the panel with its input left in place. Success clears the
 * text and images, leaves reply mode and closes the keyboard.
 */
package unnamed;

import com.velvano.eve.mvvm.model.LiveViewModel;
import com.velvano.eve.pojo.Topic;
import com.velvano.tools.NotificationHelper;

class NewCommentListener implements LiveViewModel.NewTopicCommentListener {

    final CommentSubmitListener owner;
    final Topic parentTopic;

    NewCommentListener(CommentSubmitListener owner, Topic parentTopic) {
        this.owner = owner;
        this.parentTopic = parentTopic;
    }

    @Override
    public void error(String errMsg) {
        owner.activity.commentPanel.sending = false;
        NotificationHelper.toast(owner.activity, errMsg);
        owner.activity.commentPanel.refresh();
    }

    @Override
    public void onSuccess(Topic topic) {
        owner.activity.commentPanel.sending = false;
        owner.activity.commentPanel.clearInput();
        owner.activity.imagePanel.clear();
        owner.activity.commentPanel.setReplyTarget(false, null, null );
        owner.activity.softKeyboard.closeSoftKeyboard();
        // parentTopic is the target topic taken from the panel. When it is present, the returned
        // topic's comments replace its comments and the list is redrawn; when it is null, nothing
        // is redrawn here.
        if ( parentTopic != null ) {
            parentTopic.setComments(topic.getComments());
            owner.activity.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

}
