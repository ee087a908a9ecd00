/*
 * Accepts a QA reply by casting the result object to Response and passing it to handleQAResponse.
 * That handler and onError both have empty bodies, so neither outcome reaches QAViewModel or any
 * listener.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.QAViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public class NoOpQAResponseListener extends HttpRequestManager.OnResponseListener {
    final QAViewModel viewModel;

    public NoOpQAResponseListener(QAViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        // The cast still runs, so a result that is not a Response throws ClassCastException here.
        Response<String> resp = (Response) object;
        handleQAResponse(t, resp, headers);
    }

    public void handleQAResponse(int t, Response resp, Map headers) {

    }

    @Override
    public void onError(String info, Map headers) {

    }
}
