/*
 * Routes the answer to the countdown-day request to the view held by the view model. The day count
 * goes out on success, the server's info text on a reported failure, and the transport's message
 * on error. The view is read through viewModel.view at each callback, so it must be set before the
 * answer arrives.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.SignViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

/**
 * Hands the days left to the exam to the view, or the server's message on failure.
 */
public class CountDownDayResponseListener extends HttpRequestManager.OnResponseListener<Response<Integer>> {
    final SignViewModel viewModel;

    public CountDownDayResponseListener(SignViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(int requestId, Response<Integer> response, Map<String, Object> extra) {
        if (!response.isSuccess()) {
            viewModel.view.showError(response.getInfo());
        } else {
            viewModel.view.showCountDownDay(response.getData());
        }
    }

    @Override
    public void onError(String error, Map<String, Object> extra) {
        viewModel.view.showError(error);
    }
}
