/*
 * Stores the score-analysis part of SchoolScoreViewModel's data. On a successful Response the
 * ScoreAnalysis is written to viewModel.analysis and notifyScore is called with the listener,
 * sharing the view model state that SchoolScoreSegmentResponseListener fills. Server failures and
 * transport errors go to the listener's error method.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.SchoolScoreViewModel;
import com.velvano.eve.pojo.ScoreAnalysis;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public class ScoreAnalysisResponseListener extends HttpRequestManager.OnResponseListener {
    final SchoolScoreViewModel viewModel;
    final SchoolScoreViewModel.SchoolScoreListener listener;

    public ScoreAnalysisResponseListener(SchoolScoreViewModel viewModel, Context context, SchoolScoreViewModel.SchoolScoreListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        Response<ScoreAnalysis> response = (Response) object;
        handleScoreAnalysisResponse(t, response, headers);
    }

    public void handleScoreAnalysisResponse(int t, Response response, Map headers) {
        if (!response.isSuccess()) {
            listener.error(response.getInfo());
        } else {
            // The field is written before notifyScore, so that call sees this analysis together
            // with any segment data already stored.
            viewModel.analysis = (ScoreAnalysis) response.getData();
            viewModel.notifyScore(listener);
        }
    }

    @Override
    public void onError(String info, Map headers) {
        listener.error(info);
    }
}
