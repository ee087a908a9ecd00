/*
 * Delivers a school's score list for SchoolScoreActivityViewModel. onSuccess casts the result to
 * Response, and handleReadSchoolScoreResponse passes either the failure info to error or the
 * payload list to ReadSchoolScoreListener.getSchoolScores. Transport errors go to the same error
 * method.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.SchoolScoreActivityViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.List;
import java.util.Map;

public class ReadSchoolScoreResponseListener extends HttpRequestManager.OnResponseListener {
    final SchoolScoreActivityViewModel viewModel;
    final SchoolScoreActivityViewModel.ReadSchoolScoreListener listener;

    public ReadSchoolScoreResponseListener(SchoolScoreActivityViewModel viewModel, Context context, SchoolScoreActivityViewModel.ReadSchoolScoreListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        Response response = (Response) object;
        handleReadSchoolScoreResponse(t, response, headers);
    }

    public void handleReadSchoolScoreResponse(int t, Response response, Map<String, Object> headers) {
        if (!response.isSuccess()) {
            listener.error(response.getInfo());
        } else {
            // The list is forwarded without a null check or sorting, so getSchoolScores receives
            // the server's order, or null when the reply carries no data.
            List scores = (List) response.getData();
            listener.getSchoolScores(scores);
        }
    }

    @Override
    public void onError(String info, Map headers) {
        listener.error(info);
    }
}
