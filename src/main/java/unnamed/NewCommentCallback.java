/*
 * Finishes sending a comment or reply started by TopicDetailSubmitter. Both outcomes reset the
 * bottom bar's sending flag. A success also clears the input, the pending images and the reply
 * target, and closes the keyboard.
 */
package unnamed;

import com.velvano.eve.mvvm.model.TopicDetailViewModel;
import com.velvano.eve.pojo.Topic;
import com.velvano.tools.NotificationHelper;

class NewCommentCallback implements TopicDetailViewModel.NewTopicCommentListener {
    final TopicDetailSubmitter submitter;
    /**
     * The topic being replied to, which may be null; it is separate from the topic passed to
     * onSuccess.
     */
    final Topic topic;

    NewCommentCallback(TopicDetailSubmitter submitter, Topic topic) {
        this.submitter = submitter;
        this.topic = topic;
    }

    @Override
    public void error(String msg) {
        submitter.activity.bottomBar.sending = false;
        NotificationHelper.toast(submitter.activity, msg);
        submitter.activity.bottomBar.clear();
    }

    @Override
    public void onSuccess(Topic topic) {
        submitter.activity.bottomBar.sending = false;
        submitter.activity.bottomBar.clearInput();
        submitter.activity.imagePanel.clear();
        submitter.activity.bottomBar.setReplyTarget(false, null, null);
        submitter.activity.softKeyboard.closeSoftKeyboard();
        // The replied topic takes its comment list from the returned topic, and the whole list is
        // redrawn to show it.
        if (this.topic != null) {
            this.topic.setComments(topic.getComments());
            submitter.activity.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
