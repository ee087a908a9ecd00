/*
 * Handles the reply to a submitted simple test. After the base success handling, a "hol_test"
 * reply that carries a HolTestResult opens the result screen; a null result does nothing more.
 * onResponse dismisses the progress dialog when one exists.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.activity.HolTestResultActivity_;
import com.velvano.eve.activity.HolTestSimpleActivity;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.HolTestResult;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public class HolTestSimpleResponseListener extends HttpRequestManager.OnResponseListener<Response> {

    final HolTestSimpleActivity activity;

    public HolTestSimpleResponseListener(HolTestSimpleActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestId, Response response, Map params) {
        openSimpleTestResult(requestId, (Response) response, params);
    }

    public void openSimpleTestResult(int requestId, Response response, Map<String, Object> params) {

        super.onSuccess(requestId, response, params);

        if ("hol_test".equals((String) params.get("task"))) {

            HolTestResult holTestResult = (HolTestResult) response.getData();

            if (holTestResult == null) {
                return;
            }
            // Unlike the full-test listener, this does not finish the activity, so the simple test
            // screen stays beneath the result screen.
            HolTestResultActivity_.intent(activity).extra("HolTestResult", holTestResult).start();
        }
    }

    @Override
    public void onResponse(int requestId, Map<String, Object> headers) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

}
