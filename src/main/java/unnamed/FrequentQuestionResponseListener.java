/*
 * Delivers the frequent-question list for QAViewModel. onSuccess casts the raw result to Response,
 * and handleFrequentQuestionResponse sends either the failure info or the payload list to
 * FrequentQuestionListener. Transport errors reach the same listener's error method with their
 * info text.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.QAViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.List;
import java.util.Map;

public class FrequentQuestionResponseListener extends HttpRequestManager.OnResponseListener {
    final QAViewModel viewModel;
    final QAViewModel.FrequentQuestionListener listener;

    public FrequentQuestionResponseListener(QAViewModel viewModel, Context context, QAViewModel.FrequentQuestionListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        Response resp = (Response) object;
        handleFrequentQuestionResponse(t, resp, headers);
    }

    public void handleFrequentQuestionResponse(int t, Response resp, Map headers) {
        if (!resp.isSuccess()) {
            listener.error(resp.getInfo());
        } else {
            // The payload is passed on as an untyped List with no null check, so a success reply
            // without data hands null to freqQuestionResponse.
            List questions = (List) resp.getData();
            listener.freqQuestionResponse(questions);
        }
    }

    @Override
    public void onError(String info, Map headers) {
        listener.error(info);
    }
}
