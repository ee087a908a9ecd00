/*
 * Turns the server's topic list into a single main topic for the listener: the first element on
 * success, else an error. Three cases reach listener.error: a reported failure with the server's
 * info, a successful but null or empty list with a fixed message, and a transport error with its
 * message.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.TopicDetailViewModel;
import com.velvano.eve.pojo.Topic;
import com.velvano.eve.pojo.response.Response;

import java.util.List;
import java.util.Map;

/**
 * Reads the main topic of the topic screen by its id; the server answers a list of at most one.
 */
public class ReadMainTopicCallback extends HttpRequestManager.OnResponseListener<Response<List<Topic>>> {

    final TopicDetailViewModel viewModel;
    final TopicDetailViewModel.ReadMainTopicListener listener;

    public ReadMainTopicCallback(TopicDetailViewModel viewModel, Context context, TopicDetailViewModel.ReadMainTopicListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int requestId, Response<List<Topic>> response, Map<String, Object> extra) {
        if (!response.isSuccess()) {
            listener.error(response.getInfo());
        } else if (response.getData() == null || response.getData().isEmpty()) {
            listener.error("获取讨论区详情失败");
        } else {
            // Only index 0 is read; any further elements are ignored.
            listener.success(response.getData().get(0));
        }
    }

    @Override
    public void onError(String message, Map<String, Object> extra) {
        listener.error(message);
    }
}
