/*
 * Passes search hints for MajorSearchViewModel to SearchHintListener. A successful response's data
 * goes to showMajorHint as a List; a server-reported failure sends the info text to error, and a
 * network failure sends its message there. Neither the base class nor the view model is touched.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.MajorSearchViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.List;
import java.util.Map;

public class SearchHintResponseListener extends HttpRequestManager.OnResponseListener<Response> {
    final MajorSearchViewModel viewModel;
    final MajorSearchViewModel.SearchHintListener listener;

    public SearchHintResponseListener(MajorSearchViewModel viewModel, Context context, MajorSearchViewModel.SearchHintListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int requestCode, Response response, Map<String, Object> attachment) {
        handleResponse(requestCode, (Response) response, attachment);
    }

    public void handleResponse(int requestCode, Response response, Map<String, Object> attachment) {
        if (!response.isSuccess()) {
            listener.error(response.getInfo());
        } else {
            // Not null-checked, unlike the paged listeners, so empty data reaches showMajorHint as
            // null.
            List majorHint = (List) response.getData();
            listener.showMajorHint(majorHint);
        }
    }

    @Override
    public void onError(String msg, Map<String, Object> attachment) {
        listener.error(msg);
    }
}
