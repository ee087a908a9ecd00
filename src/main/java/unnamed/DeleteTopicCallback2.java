/*
 * Reports the result of deleting the whole topic, started by DeleteTopicClickListener. An error
 * message is shown as a toast on that listener's activity, and a success is only written to the
 * log.
 */
package unnamed;

import com.velvano.eve.activity.TopicDetailActivity;
import com.velvano.eve.mvvm.model.TopicDetailViewModel;
import com.velvano.tools.NotificationHelper;
import com.velvano.utils.EveLog;

class DeleteTopicCallback2 implements TopicDetailViewModel.DeleteTopicListener {
    final DeleteTopicClickListener parent;

    DeleteTopicCallback2(DeleteTopicClickListener clickListener) {
        this.parent = clickListener;
    }

    @Override
    public void error(String msg) {
        NotificationHelper.toast(parent.activity, msg);
    }

    @Override
    public void onSuccess() {
        EveLog.d(TopicDetailActivity.getLogTag(), "delete topic success");
    }
}
