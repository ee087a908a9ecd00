package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.TopicDetailViewModel;

/**
 * Answer of a like on the topic screen; the screen has already counted it, so only errors show.
 */
public class LikeTopicCallback extends HttpRequestManager.OnResponseListener {

    final TopicDetailViewModel viewModel;

    public LikeTopicCallback(TopicDetailViewModel viewModel, Context context) {
        // Overrides nothing, so both outcomes get the base OnResponseListener handling.
        super(context);
        this.viewModel = viewModel;
    }
}
