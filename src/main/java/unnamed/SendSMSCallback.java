package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.UpdatePasswordViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

/**
 * Answer to the password SMS request: the view starts its countdown on success, else shows the
 * server's message.
 */
public class SendSMSCallback extends HttpRequestManager.OnResponseListener {
    final UpdatePasswordViewModel viewModel;

    public SendSMSCallback(UpdatePasswordViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(int requestId, Object response, Map extra) {
        // The cast assumes this request was parsed into a Response.
        Response result = (Response) response;
        if (result.isSuccess()) {
            // The countdown starts only when the server accepts the request. A refusal shows the
            // server's text instead.
            viewModel.view.startCountDownTimer();
        } else {
            viewModel.view.showError(result.getInfo());
        }
    }
}
