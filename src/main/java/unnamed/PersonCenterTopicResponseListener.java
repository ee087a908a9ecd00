/*
 * Handles one page of topics on the person center screen. The page captured at construction is
 * returned with the items, while failures report only a message. After the base handling, a reply
 * resets viewModel.topicLoading, and a successful page under 20 items sets viewModel.topicEnd
 * before the listener is told.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.PersonCenterViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PersonCenterTopicResponseListener extends HttpRequestManager.OnResponseListener<Response> {
    final PersonCenterViewModel viewModel;
    final PersonCenterViewModel.PersonCenterTopicListener listener;
    final int page;

    public PersonCenterTopicResponseListener(PersonCenterViewModel viewModel, Context context, PersonCenterViewModel.PersonCenterTopicListener listener, int page) {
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
        super.onSuccess(requestCode, response, attachment);
        // Reset on a server-reported failure as well, not only when items arrive.
        viewModel.topicLoading = false;
        if (!response.isSuccess()) {
            listener.onError(response.getInfo());
        } else {
            List infoes = (List) response.getData();
            if (infoes == null) {
                infoes = Collections.emptyList();
            }

            // A full page is 20 items: 20 returned leaves topicEnd unchanged, while 7, or a null
            // data list treated as empty, marks the list finished.
            if (infoes.size() < 20) {
                viewModel.topicEnd = true;
            }

            listener.onSuccess(infoes, page);
        }
    }

    @Override
    public void onError(String msg, Map<String, Object> attachment) {
        // topicLoading is cleared on network errors.
        super.onError(msg, attachment);
        viewModel.topicLoading = false;
        listener.onError(msg);
    }
}
