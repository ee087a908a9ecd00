/*
 * Reports the result of a comment deletion. A failure shows the message as a toast on the
 * activity, reached through the dialog actions and their long-click listener; a success is only
 * logged.
 */
package unnamed;

import com.velvano.eve.activity.TopicDetailActivity;
import com.velvano.eve.mvvm.model.TopicDetailViewModel;
import com.velvano.tools.NotificationHelper;
import com.velvano.utils.EveLog;

class DeleteCommentCallback implements TopicDetailViewModel.DeleteTopicListener {

    final CommentDialogActions parent;

    DeleteCommentCallback(CommentDialogActions parent) {
        this.parent = parent;
    }

    @Override
    public void error(String msg) {
        NotificationHelper.toast(parent.parent.activity, msg);
    }

    @Override
    public void onSuccess() {
        EveLog.d(TopicDetailActivity.getLogTag(), "delete comment success");
    }
}
