/*
 * Handles the reply to an advertisement request for RecommendViewModel. onSuccess casts the raw
 * result to Response and passes it to handleAdvertisementResponse. That method first runs the base
 * listener's success handling, then sends the AdvertisementListener either the Response's info
 * text or its Advertisement payload. Transport failures go through the base onError and then to
 * the same listener's error method.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.RecommendViewModel;
import com.velvano.eve.pojo.Advertisement;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public class AdvertisementResponseListener3 extends HttpRequestManager.OnResponseListener {
    final RecommendViewModel viewModel;
    final RecommendViewModel.AdvertisementListener listener;

    public AdvertisementResponseListener3(RecommendViewModel viewModel, Context context, RecommendViewModel.AdvertisementListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        // The cast is unchecked; a result that is not a Response throws ClassCastException here,
        // before any listener call.
        Response<Advertisement> advertisementResp = (Response<Advertisement>) object;
        handleAdvertisementResponse(t, advertisementResp, headers);
    }

    public void handleAdvertisementResponse(int t, Response advertisementResp, Map<String, Object> headers) {
        // The base handling runs ahead of the listener in both branches, including when the server
        // reports failure.
        super.onSuccess(t, advertisementResp, headers);
        if (!advertisementResp.isSuccess()) {
            listener.error(advertisementResp.getInfo());
        } else {
            // A null payload is passed to success as null, while a payload of another type throws
            // ClassCastException.
            Advertisement advertisement = (Advertisement) advertisementResp.getData();
            listener.success(advertisement);
        }
    }

    @Override
    public void onError(String info, Map headers) {
        super.onError(info, headers);
        listener.error(info);
    }
}
