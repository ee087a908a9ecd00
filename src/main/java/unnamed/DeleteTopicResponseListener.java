/*
 * Reports whether a delete requested from the topic screen went through. The listener gets
 * onSuccess with no arguments when the server reports success, and error with the server's info or
 * the transport message otherwise. The string returned as data is never read.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.TopicDetailViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

/**
 * Reports the deletion of a topic, reply or comment from the topic screen.
 */
public class DeleteTopicResponseListener extends HttpRequestManager.OnResponseListener<Response<String>> {

    final TopicDetailViewModel viewModel;
    final TopicDetailViewModel.DeleteTopicListener listener;

    public DeleteTopicResponseListener(TopicDetailViewModel viewModel, Context context, TopicDetailViewModel.DeleteTopicListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int requestId, Response<String> response, Map<String, Object> extra) {
        if (!response.isSuccess()) {
            listener.error(response.getInfo());
        } else {
            // Success passes nothing on, so the caller must already know which item it asked to
            // remove.
            listener.onSuccess();
        }
    }

    @Override
    public void onError(String message, Map<String, Object> extra) {
        listener.error(message);
    }
}
