/*
 * Handles one page of news for NewsViewModel and passes back the page number captured at
 * construction. Each success-path reply clears viewModel.loading first. A server failure reports
 * the info text; a page under 20 items, including null data treated as empty, sets viewModel.end
 * before the items reach the listener.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.NewsViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ReadNewsResponseListener extends HttpRequestManager.OnResponseListener<Response> {
    final NewsViewModel viewModel;
    final NewsViewModel.ReadNewsListener listener;
    final int page;

    public ReadNewsResponseListener(NewsViewModel viewModel, Context context, NewsViewModel.ReadNewsListener listener, int page) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
        this.page = page;
    }

    @Override
    public void onSuccess(int requestCode, Response response, Map<String, Object> attachment) {
        handleResponse(requestCode, (Response) response, attachment);
    }

    public void handleResponse(int requestCode, Response response, Map<String, Object> attachment) {
        viewModel.loading = false;
        if (!response.isSuccess()) {
            listener.onError(response.getInfo(), page);
        } else {
            List infoes = (List) response.getData();
            if (infoes == null) {
                infoes = Collections.emptyList();
            }

            // For example, 20 items leaves end as it was, while 12 marks it.
            if (infoes.size() < 20) {
                viewModel.end = true;
            }
            listener.onSuccess(infoes, page);
        }
    }
}
