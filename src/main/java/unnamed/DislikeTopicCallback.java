package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.TopicDetailViewModel;

/**
 * Answer of a dislike on the topic screen; the screen has already counted it, so only errors show.
 */
public class DislikeTopicCallback extends HttpRequestManager.OnResponseListener {

    final TopicDetailViewModel viewModel;

    /**
     * Overrides nothing, so both outcomes get the base OnResponseListener handling.
     */
    public DislikeTopicCallback(TopicDetailViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }
}
