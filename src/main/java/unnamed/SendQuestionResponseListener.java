/*
 * Delivers the answer to a sent question for QAViewModel. onSuccess casts the result to Response,
 * and handleSendQuestionResponse passes either the failure info to error or the Answer payload to
 * SendQuestionListener.getAnswerResponse. Transport errors reach the same error method.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.QAViewModel;
import com.velvano.eve.pojo.Answer;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public class SendQuestionResponseListener extends HttpRequestManager.OnResponseListener {
    final QAViewModel viewModel;
    final QAViewModel.SendQuestionListener listener;

    public SendQuestionResponseListener(QAViewModel viewModel, Context context, QAViewModel.SendQuestionListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        Response<Answer> response = (Response) object;
        handleSendQuestionResponse(t, response, headers);
    }

    public void handleSendQuestionResponse(int t, Response response, Map headers) {
        if (!response.isSuccess()) {
            listener.error(response.getInfo());
        } else {
            // A payload of another type throws ClassCastException, while null data reaches
            // getAnswerResponse as null.
            Answer answer = (Answer) response.getData();
            listener.getAnswerResponse(answer);
        }
    }

    @Override
    public void onError(String info, Map headers) {
        listener.error(info);
    }
}
