/*
 * Handles the reply to a submitted full test. After the base success handling, a "hol_test" reply
 * that carries a HolTestResult opens the result screen and closes this test screen. A null result
 * leaves the test screen open. onResponse dismisses the progress dialog when one exists.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.activity.HolTestProActivity;
import com.velvano.eve.activity.HolTestResultActivity_;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.HolTestResult;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public class HolTestProResponseListener extends HttpRequestManager.OnResponseListener<Response> {

    final HolTestProActivity activity;

    public HolTestProResponseListener(HolTestProActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestId, Response response, Map params) {
        openHolTestResult(requestId, (Response) response, params);
    }

    public void openHolTestResult(int requestId, Response response, Map<String, Object> params) {

        super.onSuccess(requestId, response, params);

        if ("hol_test".equals((String) params.get("task"))) {

            HolTestResult holTestResult = (HolTestResult) response.getData();
            if (holTestResult == null) {
                return;
            }
            HolTestResultActivity_.intent(activity).extra("HolTestResult", holTestResult).start();
            // Finishing after the start removes the answered test from the back stack, so going
            // back from the result does not return to it.
            activity.finish();

        }
    }

    @Override
    public void onResponse(int requestId, Map<String, Object> headers) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

}
