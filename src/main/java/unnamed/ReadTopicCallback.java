/*
 * Completes one page request for the topic list. setIsLoading(false) runs before anything else in
 * both callbacks, so the flag is already cleared when the listener is called. Failures carry the
 * page number to listener.onError, and a success hands the topics and the page to
 * listener.onSuccess.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.TopicViewModel;
import com.velvano.eve.pojo.Topic;
import com.velvano.eve.pojo.response.Response;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Handles one page of the topic list; a page of fewer than 20 topics is the last one.
 */
public class ReadTopicCallback extends HttpRequestManager.OnResponseListener<Response<List<Topic>>> {
    final TopicViewModel viewModel;
    final TopicViewModel.ReadTopicListener listener;
    final int page;

    public ReadTopicCallback(TopicViewModel viewModel, Context context, TopicViewModel.ReadTopicListener listener, int page) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
        this.page = page;
    }

    @Override
    public void onSuccess(int requestId, Response<List<Topic>> response, Map<String, Object> extra) {
        viewModel.setIsLoading(false);
        if (!response.isSuccess()) {
            listener.onError(response.getInfo(), page);
            return;
        }
        List<Topic> topics = response.getData() == null ? Collections.<Topic>emptyList() : response.getData();
        // Example: a page of 20 topics may be followed by another, while 12 topics, or a null body
        // read as none, set the end flag before the listener runs.
        if (topics.size() < 20) {
            viewModel.setIsEnd(true);
        }
        listener.onSuccess(topics, page);
    }

    @Override
    public void onError(String message, Map<String, Object> extra) {
        viewModel.setIsLoading(false);
        listener.onError(message, page);
    }
}
