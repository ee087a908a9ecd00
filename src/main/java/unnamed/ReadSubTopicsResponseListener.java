package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.TopicDetailViewModel;
import com.velvano.eve.pojo.Topic;
import com.velvano.eve.pojo.response.Response;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Handles one page of replies on the topic screen. When asked, it passes the index within the
 * page of the position the screen was opened at (-1 otherwise), and whether the page lies before
 * the pages already shown.
 */
public class ReadSubTopicsResponseListener extends HttpRequestManager.OnResponseListener<Response<List<Topic>>> {

    final TopicDetailViewModel viewModel;
    final TopicDetailViewModel.ReadSubTopicsListener listener;
    final int page;
    final boolean usePosition;
    final boolean previous;

    public ReadSubTopicsResponseListener(TopicDetailViewModel viewModel, Context context, TopicDetailViewModel.ReadSubTopicsListener listener,
            int page, boolean usePosition, boolean previous) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
        this.page = page;
        this.usePosition = usePosition;
        this.previous = previous;
    }

    @Override
    public void onSuccess(int requestId, Response<List<Topic>> response, Map<String, Object> extra) {
        // Cleared before anything else on both paths, so a new page can be asked for even if the
        // listener throws.
        viewModel.loading = false;
        if (!response.isSuccess()) {
            listener.error(response.getInfo(), page);
            return;
        }
        // Null data counts as an empty page, which also marks the end below.
        List<Topic> topics = response.getData() == null ? Collections.<Topic>emptyList() : response.getData();
        // Position is 1-based with 20 per page: position 45 gives 44 % 20 = 4, index 4 of page 3.
        // Position 0 gives -1 in Java.
        listener.onSuccess(topics, page, usePosition ? (viewModel.position - 1) % 20 : -1, previous);
        // Set after onSuccess, so the listener still sees the old end flag. A page of exactly 20
        // leaves end false.
        if (topics.size() < 20) {
            viewModel.end = true;
        }
    }

    @Override
    public void onError(String message, Map<String, Object> extra) {
        // Cleared here too, so a failed page can be asked for again.
        viewModel.loading = false;
        listener.error(message, page);
    }
}
