/*
 * Routes the sign-in rank answer to the view held by the view model. On success, the page data and
 * the response's pager go together to showRankList. On a reported failure or a transport error,
 * the message goes to showError.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.SignViewModel;
import com.velvano.eve.pojo.SignRank;
import com.velvano.eve.pojo.response.Response;

import java.util.List;
import java.util.Map;

/**
 * Hands a page of the sign-in rank with its pager to the view, or the server's message on failure.
 */
public class SignRankResponseListener extends HttpRequestManager.OnResponseListener<Response<List<SignRank>>> {
    final SignViewModel viewModel;

    public SignRankResponseListener(SignViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(int requestId, Response<List<SignRank>> response, Map<String, Object> extra) {
        if (!response.isSuccess()) {
            viewModel.view.showError(response.getInfo());
        } else {
            // The data is passed on as returned, so a null list reaches the view unchanged.
            viewModel.view.showRankList(response.getData(), response.getPager());
        }
    }

    @Override
    public void onError(String error, Map<String, Object> extra) {
        viewModel.view.showError(error);
    }
}
