/*
 * Delivers question hints for QAViewModel. onSuccess casts the raw result to Response, and
 * handleQuestionHintResponse passes either the failure info to error or the payload list to
 * QuestionHintListener.showQuestionHints. Transport errors reach the same error method.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.QAViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.List;
import java.util.Map;

public class QuestionHintResponseListener extends HttpRequestManager.OnResponseListener {
    final QAViewModel viewModel;
    final QAViewModel.QuestionHintListener listener;

    public QuestionHintResponseListener(QAViewModel viewModel, Context context, QAViewModel.QuestionHintListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        Response resp = (Response) object;
        handleQuestionHintResponse(t, resp, headers);
    }

    public void handleQuestionHintResponse(int t, Response resp, Map<String, Object> headers) {
        if (!resp.isSuccess()) {
            listener.error(resp.getInfo());
        } else {
            // The list is forwarded untyped and unchecked, so null data reaches showQuestionHints
            // as null and element types are not verified here.
            List hints = (List) resp.getData();
            listener.showQuestionHints(hints);
        }
    }

    @Override
    public void onError(String info, Map headers) {
        listener.error(info);
    }
}
