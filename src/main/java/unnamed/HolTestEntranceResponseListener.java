/*
 * Handles the server reply that starts a test. After the base success handling, a reply tagged
 * with the task "hol_test" carries a question list, which is passed to one of two test screens
 * chosen by the request's isSimplified parameter. Replies for other tasks get only the base
 * handling. onResponse dismisses the entrance's progress dialog when one exists.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.velvano.eve.activity.HolTestEntranceActivity;
import com.velvano.eve.activity.HolTestProActivity;
import com.velvano.eve.activity.HolTestSimpleActivity_;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.response.Response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class HolTestEntranceResponseListener extends HttpRequestManager.OnResponseListener<Response> {

    final HolTestEntranceActivity activity;

    public HolTestEntranceResponseListener(HolTestEntranceActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestId, Response response, Map params) {
        // The untyped map is passed on as is; the handler reads the keys "task" and "isSimplified"
        // from it, so the request must have set both.
        handleHolTestResponse(requestId, (Response) response, params);
    }

    public void handleHolTestResponse(int requestId, Response response, Map<String, Object> params) {

        // The base handling runs for every reply, before the task is checked.
        super.onSuccess(requestId, response, params);

        if ("hol_test".equals((String) params.get("task"))) {

            // This flag must be present for "hol_test" replies: the negation below unboxes it.
            Boolean isSimplified = (Boolean) params.get("isSimplified");
            List questions = (List) response.getData();

            if (questions == null) {
                return;
            }

            // false opens HolTestProActivity with a plain Intent under the key "holTestPro"; true
            // uses the generated builder with the key "holQuestion". The two screens read their
            // questions from different keys.
            if (!isSimplified) {

                Intent intent = new Intent();
                intent.setClass(activity, HolTestProActivity.class);
                intent.putExtra("holTestPro", (Serializable) questions);

                activity.startActivity(intent);

            } else {

                HolTestSimpleActivity_.intent(activity).extra("holQuestion", (Serializable) questions).start();
            }

        }

    }

    @Override
    public void onResponse(int requestId, Map<String, Object> headers) {
        // The dialog may never have been created, so it is checked before it is dismissed.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

}
