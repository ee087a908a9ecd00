/*
 * Delivers a greeting string for QAViewModel. onSuccess casts the result to Response, and
 * handleGreetingResponse passes either the Response's info text to error or its String payload to
 * GetGreetingListener.success. Transport errors go to the same error method.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.QAViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public class GetGreetingResponseListener extends HttpRequestManager.OnResponseListener {
    final QAViewModel viewModel;
    final QAViewModel.GetGreetingListener listener;

    public GetGreetingResponseListener(QAViewModel viewModel, Context context, QAViewModel.GetGreetingListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        Response<String> resp = (Response) object;
        handleGreetingResponse(t, resp, headers);
    }

    public void handleGreetingResponse(int t, Response resp, Map headers) {
        if (!resp.isSuccess()) {
            listener.error(resp.getInfo());
        } else {
            // A payload that is not a String throws ClassCastException here, while a null payload
            // passes through to success as null.
            listener.success((String) resp.getData());
        }
    }

    @Override
    public void onError(String info, Map headers) {
        listener.error(info);
    }
}
