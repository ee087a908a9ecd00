/*
 * Fills the topic plugin with a new topic widget built from a successful reply's data list. It
 * posts that widget on the default EventBus in an IndexFragmentEvent with type 1, the creator id
 * and the position given at construction. Unsuccessful replies post nothing.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.fragment.IndexFragment;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.plugin.TopicPlugin;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.pojo.widget.TopicWidget;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class TopicWidgetCallback extends HttpRequestManager.OnResponseListener {
    final TopicPlugin plugin;
    final int position;

    public TopicWidgetCallback(TopicPlugin topicPlugin, Context context, int i) {
        super(context);
        this.plugin = topicPlugin;
        this.position = i;
    }

    public void onSuccess(int i, Object obj, Map map) {
        handleResponse(i, (Response) obj, map);
    }

    public void handleResponse(int i, Response response, Map map) {
        if (response.isSuccess()) {
            // Each success swaps in a new widget, so topics from an earlier reply never carry
            // over.
            this.plugin.topicWidget = new TopicWidget();
            this.plugin.topicWidget.setTopics((List) response.getData());
            EventBus.getDefault().post(new IndexFragment.IndexFragmentEvent(1, this.plugin.getWidgetCreatorId(), this.position, this.plugin.topicWidget));
        }
    }
}
