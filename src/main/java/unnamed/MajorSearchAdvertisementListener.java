/*
 * Handles the advertisement request for the major search result screen. The base listener's
 * handling runs first on both paths, then the outcome goes to the AdvertisementListener: success
 * carries the response data as an Advertisement, failure carries the server's info text or the
 * network message.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.MajorSearchResultViewModel;
import com.velvano.eve.pojo.Advertisement;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public class MajorSearchAdvertisementListener extends HttpRequestManager.OnResponseListener<Response> {
    final MajorSearchResultViewModel viewModel;
    final MajorSearchResultViewModel.AdvertisementListener listener;

    public MajorSearchAdvertisementListener(MajorSearchResultViewModel viewModel, Context context, MajorSearchResultViewModel.AdvertisementListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int requestCode, Response response, Map<String, Object> attachment) {
        handleResponse(requestCode, (Response) response, attachment);
    }

    public void handleResponse(int requestCode, Response response, Map<String, Object> attachment) {
        // The base class's success handling runs before the response is inspected, so it also sees
        // responses the server marked as failed.
        super.onSuccess(requestCode, response, attachment);
        if (!response.isSuccess()) {
            listener.error(response.getInfo());
        } else {
            // A successful response with no data reaches listener.success as null.
            Advertisement advertisement = (Advertisement) response.getData();
            listener.success(advertisement);
        }
    }

    @Override
    public void onError(String msg, Map<String, Object> attachment) {
        super.onError(msg, attachment);
        listener.error(msg);
    }
}
