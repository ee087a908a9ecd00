/*
 * Handles the reply to the device activation request on the welcome screen. onSuccess hands over
 * to onActivated. For a successful reply, onActivated stores the returned device number in
 * ServiceManager and in the activity's preferences. Every outcome, including a failed reply or
 * onError, ends by setting the activity's activated flag.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.activity.WelcomeActivity;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.response.ActivateResp;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.ServiceManager;

import java.util.Map;

public class ActivateResponseListener extends HttpRequestManager.OnResponseListener<Response<ActivateResp>> {

    final WelcomeActivity activity;

    public ActivateResponseListener(WelcomeActivity activity,Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestId,Response<ActivateResp> data, Map<String, Object> map) {
        onActivated(requestId, data, map);
    }

    public void onActivated(int requestId, Response<ActivateResp> data, Map<String, Object> map) {

        if (data.isSuccess()) {
            //save device number to preferences and allocate to ServiceManager
            String deviceNumber = data.getData().getDeviceNumber();
            ServiceManager.setDeviceNumber(deviceNumber);
            activity.preferences.putValue("device_number",deviceNumber);
        }
        // Set outside the isSuccess check, so a reply that reports failure still lets the splash
        // continue.
        activity.activated = true;

    }

    @Override
    public void onError(String statusDescription, Map<String, Object> extra) {
        super.onError(statusDescription, extra);
        // Without an answer the splash goes on as well.
        activity.activated = true;
    }
}
