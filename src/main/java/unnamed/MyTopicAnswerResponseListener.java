/*
 * Handles one page of the user's topic answers for MyTopicAnswerViewModel, returning the page
 * number captured at construction with each result. Success and failure both clear
 * viewModel.loading before the listener is called.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.MyTopicAnswerViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MyTopicAnswerResponseListener extends HttpRequestManager.OnResponseListener<Response> {
    final MyTopicAnswerViewModel viewModel;
    final MyTopicAnswerViewModel.ReadTopicListener listener;
    final int page;

    public MyTopicAnswerResponseListener(MyTopicAnswerViewModel viewModel, Context context, MyTopicAnswerViewModel.ReadTopicListener listener, int page) {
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
            // Null data is treated as an empty page.
            List infoes = (List) response.getData();
            if (infoes == null) {
                infoes = Collections.emptyList();
            }

            // 20 is taken as the full page size: 20 items leaves end unchanged, while 19, or 0
            // from null data, sets end before the listener receives the items.
            if (infoes.size() < 20) {
                viewModel.end = true;
            }

            listener.onSuccess(infoes, page);
        }
    }

    @Override
    public void onError(String msg, Map<String, Object> attachment) {
        viewModel.loading = false;
        listener.onError(msg, page);
    }
}
