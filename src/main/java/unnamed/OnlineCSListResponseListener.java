/*
 * Passes one page of the online customer-service list to a listener and keeps the view model's
 * paging flags current. The loading flag is cleared on every outcome, and the end flag is set once
 * a page comes back short.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.CSListIndexViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class OnlineCSListResponseListener extends HttpRequestManager.OnResponseListener {
    final CSListIndexViewModel viewModel;
    final CSListIndexViewModel.OnlineCSListener listener;
    final int pageIndex;

    public OnlineCSListResponseListener(CSListIndexViewModel viewModel, Context context, CSListIndexViewModel.OnlineCSListener listener, int index) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
        this.pageIndex = index;
    }

    @Override
    public void onSuccess(int magic, Object response, Map error) {
        handleResponse(magic, (Response) response, error);
    }

    public void handleResponse(int magic, Response response, Map<String, Object> error) {
        // Cleared first, so that another page can be requested even when this reply failed.
        viewModel.loading = false;
        if (!response.isSuccess()) {
            listener.onError(response.getInfo());
        } else {
            List items = (List) response.getData();
            // Null data counts as an empty page, which also sets end, since 0 is below 20.
            if (items == null) {
                items = Collections.emptyList();
            }
            // A full page is 20 items: a reply of 20 leaves end as it was, and a reply of 7 sets
            // it to true. Nothing here sets end back to false.
            if (items.size() < 20) {
                viewModel.end = true;
            }
            listener.onSuccess(items, pageIndex);
        }
    }

    @Override
    public void onError(String message, Map params) {
        // The base-class handling runs first; then loading is cleared and the message is
        // forwarded.
        super.onError(message, params);
        viewModel.loading = false;
        listener.onError(message);
    }
}
