/*
 * Loads enrollment records for SchoolEnrollmentViewModel. handleReadEnrollmentsResponse first runs
 * the base listener's success handling. It then either reports the failure info or sorts the
 * returned list in place with the view model's EnrollmentSetComparator and hands it to
 * ReadEnrollmentsListener.success. onError delegates to the base listener alone.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.SchoolEnrollmentViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ReadEnrollmentsResponseListener extends HttpRequestManager.OnResponseListener {
    final SchoolEnrollmentViewModel viewModel;
    final SchoolEnrollmentViewModel.ReadEnrollmentsListener listener;

    public ReadEnrollmentsResponseListener(SchoolEnrollmentViewModel viewModel, Context context, SchoolEnrollmentViewModel.ReadEnrollmentsListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        Response scoresResp = (Response) object;
        handleReadEnrollmentsResponse(t, scoresResp, headers);
    }

    public void handleReadEnrollmentsResponse(int t, Response scoresResp, Map<String, Object> headers) {
        super.onSuccess(t, scoresResp, headers);
        if (!scoresResp.isSuccess()) {
            listener.error(scoresResp.getInfo());
        } else {
            List scores = (List) scoresResp.getData();
            // The comparator is an inner class created on viewModel. Collections.sort reorders the
            // server's list itself, throwing NullPointerException on null data and
            // UnsupportedOperationException on an unmodifiable list.
            Collections.sort(scores, viewModel.new EnrollmentSetComparator());
            listener.success(scores);
        }
    }

    @Override
    public void onError(String info, Map headers) {
        super.onError(info, headers);
    }
}
