/*
 * Delivers a school's profile for SchoolIntroduceViewModel. onSuccess casts the result to
 * Response, and handleSchoolIntroduceResponse passes either the failure info to error or the
 * SchoolProfile payload to SchoolIntroduceListener.getSchoolIntroduce. Transport errors reach the
 * same error method.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.SchoolIntroduceViewModel;
import com.velvano.eve.pojo.SchoolProfile;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public class SchoolIntroduceResponseListener extends HttpRequestManager.OnResponseListener {
    final SchoolIntroduceViewModel viewModel;
    final SchoolIntroduceViewModel.SchoolIntroduceListener listener;

    public SchoolIntroduceResponseListener(SchoolIntroduceViewModel viewModel, Context context, SchoolIntroduceViewModel.SchoolIntroduceListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        Response<SchoolProfile> resp = (Response) object;
        handleSchoolIntroduceResponse(t, resp, headers);
    }

    public void handleSchoolIntroduceResponse(int t, Response resp, Map<String, Object> headers) {
        if (!resp.isSuccess()) {
            listener.error(resp.getInfo());
        } else {
            // A payload of another type throws ClassCastException, while null data reaches
            // getSchoolIntroduce as null.
            listener.getSchoolIntroduce((SchoolProfile) resp.getData());
        }
    }

    @Override
    public void onError(String info, Map headers) {
        listener.error(info);
    }
}
