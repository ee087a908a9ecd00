/*
 * Reports the result of posting a new topic to NewTopicListener: onSuccess with no payload when
 * the server accepts it, error with the server's info text when it refuses, and error with the
 * network message on a transport failure. Unlike some sibling listeners, neither the base class's
 * onSuccess nor its onError is called.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.NewTopicViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public class NewTopicResponseListener extends HttpRequestManager.OnResponseListener<Response> {
    final NewTopicViewModel viewModel;
    final NewTopicViewModel.NewTopicListener listener;

    public NewTopicResponseListener(NewTopicViewModel viewModel, Context context, NewTopicViewModel.NewTopicListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int requestCode, Response response, Map<String, Object> attachment) {
        handleResponse(requestCode, (Response) response, attachment);
    }

    public void handleResponse(int requestCode, Response response, Map attachment) {
        if (!response.isSuccess()) {
            listener.error(response.getInfo());
        } else {
            listener.onSuccess();
        }
    }

    @Override
    public void onError(String msg, Map<String, Object> attachment) {
        listener.error(msg);
    }
}
