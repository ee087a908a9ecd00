/*
 * Handles HTTP responses for the school topic detail screen and picks its work from the task entry
 * in the request extras. onSuccess casts the response and passes it to handleResponse.
 * handleResponse appends read topics, clears and resets the input after a topic is created, or
 * stores the main topic and posts a TopicEvent. onResponse does per-task cleanup: it clears the
 * loading state after a read and re-enables input after a create.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.velvano.eve.activity.SchoolTopicDetailActivity;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.SchoolTopic;
import com.velvano.eve.pojo.response.Response;
import com.velvano.tools.NotificationHelper;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class TopicResponseListener extends HttpRequestManager.OnResponseListener {

    final SchoolTopicDetailActivity activity;

    public TopicResponseListener(SchoolTopicDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestId, Object response, Map extras) {
        handleResponse(requestId, (Response) response, extras);
    }

    public void handleResponse(int requestId, Response response, Map extras) {
        // A failed response only shows its info text as a toast, and no task branch runs.
        if (response.isSuccess()) {
            // A missing or unknown task matches no branch, and the response is ignored.
            String task = (String) extras.get("task");
            if ("read_topic".equals(task)) {
                List<SchoolTopic> topics = (List<SchoolTopic>) response.getData();
                // A null data list is skipped. Otherwise the topics are appended together with the
                // response's pager.
                if (topics != null)
                    SchoolTopicDetailActivity.appendTopics(activity, topics, response.getPager());
            } else if ("create_topic".equals(task)) {
                activity.input.setText("");
                SchoolTopicDetailActivity.resetInput(activity, activity.input);
                activity.refreshLayout.setIsRefreshing(true);
            } else if ("ReadMainTopic".equals(task)) {
                List<SchoolTopic> topicList = (List<SchoolTopic>) response.getData();
                if (topicList != null && !topicList.isEmpty()) {
                    // Only the first topic is used. TopicEvent(1) is posted when a topic was
                    // found, and TopicEvent(2) when the list is null or empty.
                    SchoolTopic schoolTopic = topicList.get(0);
                    activity.topic = schoolTopic;
                    // activity.new builds the event as an inner instance tied to this activity.
                    EventBus.getDefault().post(activity.new TopicEvent(1));
                } else {
                    EventBus.getDefault().post(activity.new TopicEvent(2));
                }
            }
        } else {
            NotificationHelper.toast(activity, response.getInfo());
        }
    }

    @Override
    public void onResponse(int requestId, Map extras) {
        String task = (String) extras.get("task");
        if ("read_topic".equals(task)) {
            SchoolTopicDetailActivity.setLoading(activity, false);
            // The refresh indicator is turned off only when it is showing.
            if (activity.refreshLayout.isRefreshing())
                activity.refreshLayout.setIsRefreshing(false);

            activity.loadingView.setVisibility(View.GONE);
            activity.contentView.setVisibility(View.VISIBLE);
        } else if ("create_topic".equals(task)) {
            // The input and send button are re-enabled here rather than in handleResponse, so this
            // does not depend on isSuccess.
            activity.input.setEnabled(true);
            activity.sendButton.setEnabled(true);
        }
    }
}
