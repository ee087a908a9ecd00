/*
 * Reports the outcome of a comment delete. An error is shown as a toast on the live activity, and
 * success is only logged, because CommentDialogCallback has already removed the comment from the
 * list.
 */
package unnamed;

import com.velvano.eve.mvvm.model.LiveViewModel;
import com.velvano.tools.NotificationHelper;
import com.velvano.utils.EveLog;

class DeleteCommentListener implements LiveViewModel.DeleteTopicListener {

    final CommentDialogCallback owner;

    DeleteCommentListener(CommentDialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public void error(String errMsg) {
        NotificationHelper.toast(owner.owner.activity, errMsg);
    }

    @Override
    public void onSuccess() {
        EveLog.d("Live", "delete comment success");
    }

}
