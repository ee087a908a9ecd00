/*
 * Reports the outcome of a reply deletion. An error is toasted through the chain back to the
 * activity. Success is only logged, since DeleteConfirmListener2 has already removed the row
 * locally.
 */
package unnamed;

import com.velvano.eve.activity.TopicDetailActivity;
import com.velvano.eve.mvvm.model.TopicDetailViewModel;
import com.velvano.tools.NotificationHelper;
import com.velvano.utils.EveLog;

class DeleteTopicCallback3 implements TopicDetailViewModel.DeleteTopicListener{

    final DeleteConfirmListener2 parent;

    DeleteTopicCallback3(DeleteConfirmListener2 parent){
        this.parent = parent;
    }

    @Override
    public void error(String msg) {
        NotificationHelper.toast(parent.parent.holder.adapter.activity,msg);
    }

    @Override
    public void onSuccess() {
        EveLog.d(TopicDetailActivity.getLogTag(), "topic delete success");
    }
}
