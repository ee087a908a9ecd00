/*
 * Handles the reply to creating a school topic and clears the activity's submitting flag.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.activity.NewSchoolTopicActivity;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.response.Response;
import com.velvano.tools.NotificationHelper;

import java.util.Map;

public class NewSchoolTopicResponseListener extends HttpRequestManager.OnResponseListener {
    final NewSchoolTopicActivity activity;

    public NewSchoolTopicResponseListener(NewSchoolTopicActivity $activity, Context context) {
        super(context);
        this.activity = $activity;
    }

    @Override
    public void onSuccess(int requestCode, Object object, Map params) {
        handleResponse(requestCode, (Response) object, params);
    }

    /**
     * Successful replies act only on the task "create_topic", while failed replies always toast
     * the server's info text.
     */
    public void handleResponse(int requestCode, Response value, Map params) {
        if (value.isSuccess()) {
            String task = (String) params.get("task");
            if ("create_topic".equals(task)) {
                NotificationHelper.toast(this.activity, "发布成功");
                // Result code 1 tells the calling screen that a topic was created.
                this.activity.setResult(1);
                this.activity.finish();
            }
        } else {
            NotificationHelper.toast(this.activity, value.getInfo());
        }
    }

    /**
     * Clearing submitting here, not in handleResponse, lets the user submit again after either
     * outcome.
     */
    @Override
    public void onResponse(int requestCode, Map params) {
        this.activity.submitting = false;
    }
}
