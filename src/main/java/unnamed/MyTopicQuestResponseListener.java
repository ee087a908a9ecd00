/*
 * Delivers one page of the user's topic questions to MyTopicQuestViewModel's ReadTopicListener,
 * tagging each result or error with the page captured at construction. viewModel.loading is
 * cleared at the start of every reply path, server failure and network failure included.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.MyTopicQuestViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MyTopicQuestResponseListener extends HttpRequestManager.OnResponseListener<Response> {
    final MyTopicQuestViewModel viewModel;
    final MyTopicQuestViewModel.ReadTopicListener listener;
    final int page;

    public MyTopicQuestResponseListener(MyTopicQuestViewModel viewModel, Context context, MyTopicQuestViewModel.ReadTopicListener listener, int page) {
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
            // A missing list counts as zero items and so also marks the end.
            if (infoes == null) {
                infoes = Collections.emptyList();
            }

            // Pages of fewer than 20 items set viewModel.end; for example 20 leaves it unchanged
            // and 5 marks the last page. end is never reset here.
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
