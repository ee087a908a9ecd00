/*
 * Handles the HTTP response of a mobile-info request. On success it starts the activity's
 * countdown timer when the "task" extra names the mobile update. On failure it toasts the server's
 * info text.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.activity.CompleteMobileActivity;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.response.Response;
import com.velvano.tools.NotificationHelper;

import java.util.Map;

public class MobileUpdateResultListener extends HttpRequestManager.OnResponseListener<Response> {

    final CompleteMobileActivity activity;

    public MobileUpdateResultListener(CompleteMobileActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public void handleUpdateResult(int requestId, Response data, Map<String, Object> extras) {
        // The base onSuccess runs before the response is inspected.
        super.onSuccess(requestId, data, extras);
        Response response = data;
        if (response.isSuccess()) {
            // extras must map "task" to a String, or the cast throws. A missing task yields null
            // and, like any other value, starts nothing.
            String task = (String) extras.get("task");
            if ("update_mobile_info".equals(task)) {
                activity.countDownTimer.start();
            }
        } else {
            NotificationHelper.toast(activity, response.getInfo());
        }
    }

    @Override
    public void onResponse(int requestId, Map<String, Object> extras) {
        super.onResponse(requestId, extras);
    }

    @Override
    public void onSuccess(int requestId, Response data, Map<String, Object> extras) {
        // onSuccess only delegates to handleUpdateResult.
        handleUpdateResult(requestId, (Response) data, extras);
    }
}
