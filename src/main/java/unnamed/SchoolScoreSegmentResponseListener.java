/*
 * Stores the score-segment part of SchoolScoreViewModel's data. On a successful Response the
 * ScoreSegmentResp is written to viewModel.segmentResp and notifyScore is called with the
 * listener, the same path ScoreAnalysisResponseListener uses for its analysis field. Failures
 * report the Response's info text and transport errors report their own text, both through the
 * listener's error method.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.SchoolScoreViewModel;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.pojo.response.ScoreSegmentResp;

import java.util.Map;

public class SchoolScoreSegmentResponseListener extends HttpRequestManager.OnResponseListener {
    final SchoolScoreViewModel viewModel;
    final SchoolScoreViewModel.SchoolScoreListener listener;

    public SchoolScoreSegmentResponseListener(SchoolScoreViewModel viewModel, Context context, SchoolScoreViewModel.SchoolScoreListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        Response<ScoreSegmentResp> resp = (Response) object;
        handleSchoolScoreSegmentResponse(t, resp, headers);
    }

    public void handleSchoolScoreSegmentResponse(int t, Response response, Map<String, Object> headers) {
        if (!response.isSuccess()) {
            listener.error(response.getInfo());
        } else {
            // The field is written before notifyScore, so that call sees this segment data
            // alongside whatever analysis is already stored.
            viewModel.segmentResp = (ScoreSegmentResp) response.getData();
            viewModel.notifyScore(listener);
        }
    }

    @Override
    public void onError(String info, Map headers) {
        listener.error(info);
    }
}
