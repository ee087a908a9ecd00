/*
 * Handles the reply to a code-sending request by calling RegisterViewModel's view directly.
 * Success starts its countdown timer, and failure shows the Response's info text. onError is not
 * overridden, so transport errors get only the base OnResponseListener handling.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.RegisterViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public class SendCodeResponseListener extends HttpRequestManager.OnResponseListener {
    final RegisterViewModel viewModel;

    public SendCodeResponseListener(RegisterViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        Response<String> response = (Response) object;
        handleSendCodeResponse(t, response, headers);
    }

    public void handleSendCodeResponse(int t, Response response, Map headers) {
        if (response.isSuccess()) {
            // Only isSuccess is checked; the String payload is never read.
            viewModel.view.startCountDownTimer();
        } else {
            viewModel.view.showError(response.getInfo());
        }
    }
}
