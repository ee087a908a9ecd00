/*
 * Delivers the reply created on the topic screen to the listener, or an error message. A reported
 * failure and a transport error both call listener.error. A success that carries no topic calls
 * nothing at all, so the listener gets no callback in that case.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.TopicDetailViewModel;
import com.velvano.eve.pojo.Topic;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

/**
 * Reports the reply created on the topic screen.
 */
public class CreateTopicCallback extends HttpRequestManager.OnResponseListener<Response<Topic>> {

    final TopicDetailViewModel viewModel;
    final TopicDetailViewModel.NewTopicListener listener;

    public CreateTopicCallback(TopicDetailViewModel viewModel, Context context, TopicDetailViewModel.NewTopicListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int requestId, Response<Topic> response, Map<String, Object> extra) {
        // isSuccess is checked before the data, so a failed answer never reaches onSuccess, even
        // if it carries a topic.
        if (!response.isSuccess()) {
            listener.error(response.getInfo());
        } else if (response.getData() != null) {
            listener.onSuccess(response.getData());
        }
    }

    @Override
    public void onError(String message, Map<String, Object> extra) {
        listener.error(message);
    }
}
