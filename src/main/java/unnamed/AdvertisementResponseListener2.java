/*
 * Turns the answer to an advertisement request into one of two listener calls: success with the
 * advertisement when the server reports success, or error with a message otherwise. A
 * server-reported failure and a transport failure both end in listener.error, so the listener sees
 * a single error path.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.SchoolSearchResultViewModel;
import com.velvano.eve.pojo.Advertisement;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

/**
 * Hands the school search list advertisement to the listener.
 */
public class AdvertisementResponseListener2 extends HttpRequestManager.OnResponseListener {
    final SchoolSearchResultViewModel viewModel;
    final SchoolSearchResultViewModel.AdvertisementListener listener;

    public AdvertisementResponseListener2(SchoolSearchResultViewModel viewModel, Context context, SchoolSearchResultViewModel.AdvertisementListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        // The raw override receives an Object, so a body that is not a Response throws
        // ClassCastException here.
        Response resp = (Response) object;
        if (!resp.isSuccess()) {
            listener.error(resp.getInfo());
        } else {
            listener.success((Advertisement) resp.getData());
        }
    }

    @Override
    public void onError(String info, Map headers) {
        listener.error(info);
    }
}
