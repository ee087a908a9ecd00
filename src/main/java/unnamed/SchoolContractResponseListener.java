/*
 * Delivers a school's contract data for SchoolContractViewModel. onSuccess casts the result to
 * Response, and handleSchoolContractResponse passes either the failure info to error or the
 * SchoolContract payload to SchoolContractListener.getSchoolContract. Transport errors reach the
 * same error method.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.SchoolContractViewModel;
import com.velvano.eve.pojo.SchoolContract;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public class SchoolContractResponseListener extends HttpRequestManager.OnResponseListener {
    final SchoolContractViewModel viewModel;
    final SchoolContractViewModel.SchoolContractListener listener;

    public SchoolContractResponseListener(SchoolContractViewModel viewModel, Context context, SchoolContractViewModel.SchoolContractListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        Response<SchoolContract> resp = (Response) object;
        handleSchoolContractResponse(t, resp, headers);
    }

    public void handleSchoolContractResponse(int t, Response resp, Map<String, Object> headers) {
        if (!resp.isSuccess()) {
            listener.error(resp.getInfo());
        } else {
            // A payload of another type throws ClassCastException, while null data reaches
            // getSchoolContract as null.
            listener.getSchoolContract((SchoolContract) resp.getData());
        }
    }

    @Override
    public void onError(String info, Map headers) {
        listener.error(info);
    }
}
