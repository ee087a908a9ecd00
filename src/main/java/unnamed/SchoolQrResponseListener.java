/*
 * Handles the server reply to a scanned school code. Any response dismisses the activity's
 * progress dialog if shown; success opens the QA screen for the first school and closes the
 * scanner, and an empty list or an error closes it as well.
 */
package unnamed;

import android.content.Context;

import com.android.volley.error.VolleyError;
import com.velvano.eve.activity.CameraCodeActivity;
import com.velvano.eve.activity.QAActivity_;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.response.Response;
import com.velvano.tools.NotificationHelper;

import java.util.List;
import java.util.Map;

public class SchoolQrResponseListener extends HttpRequestManager.OnResponseListener {
    final CameraCodeActivity activity;

    public SchoolQrResponseListener(CameraCodeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(int code, Map headers) {
        // The isAdded check avoids dismissing a dialog that is not attached.
        if(activity.progressDialog != null && activity.progressDialog.isAdded()){
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onError(int code, VolleyError error, Map headers) {
        activity.finish();
        super.onError(code, error, headers);
    }

    @Override
    public void onSuccess(int code, Object object, Map headers) {
        handleSchoolResult(code, (Response) object, headers);
    }

    public void handleSchoolResult(int code, Response response, Map headers) {
        // The data must be a list of School; only the first entry is used and any others are
        // ignored.
        List<School> schools = (List<School>) response.getData();
        if (schools == null || schools.isEmpty()) {
            activity.finish();
            // The toast still uses the finishing activity as its context.
            NotificationHelper.toast(activity, "无法识别该二维码");
            return;
        }
        School school = schools.get(0);

        QAActivity_
                .intent(activity)
                .extra("school", school)
                .start();

        activity.finish();
    }
}
