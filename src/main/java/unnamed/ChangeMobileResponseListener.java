/*
 * Handles the server reply to a change-mobile request. On a successful reply whose extras carry
 * task "update_mobile_info", it starts the activity's countdown timer. On a refused reply, it
 * toasts the server's info text.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.activity.ChangeMobileActivity;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.response.Response;
import com.velvano.tools.NotificationHelper;

import java.util.Map;

public class ChangeMobileResponseListener extends HttpRequestManager.OnResponseListener {


    final ChangeMobileActivity activity;

    public ChangeMobileResponseListener(ChangeMobileActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestId, Map extra) {
        super.onResponse(requestId, extra);
    }

    @Override
    public void onSuccess(int requestId, Object response, Map extra) {
        // Casts the reply to Response. A reply of any other type would throw ClassCastException.
        handleUpdateResult(requestId, (Response) response, extra);
    }

    public void handleUpdateResult(int requestId, final Response response, Map<String, Object> extra) {
        // Runs the base class's success handling first, before any of the checks below.
        super.onSuccess(requestId, response, extra);

        if (response.isSuccess()) {
            // The task extra identifies which request this reply answers. A success for any other
            // task, or for no task, does nothing here.
            String task = (String) extra.get("task");

            if ("update_mobile_info".equals(task)) {
                activity.countDownTimer.start();
            }

        } else {
            NotificationHelper.toast(activity, response.getInfo());
        }
    }
}
