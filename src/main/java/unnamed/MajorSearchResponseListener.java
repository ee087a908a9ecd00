package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.MajorSearchResultViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Handles one page of major search results and updates the view model's paging flags. The page
 * number is captured at construction so the listener can tell which request a reply belongs to. A
 * reply to a search that a newer one replaced is dropped.
 */
public class MajorSearchResponseListener extends HttpRequestManager.OnResponseListener<Response> {
    final MajorSearchResultViewModel viewModel;
    final MajorSearchResultViewModel.SearchMajorListener listener;
    final int page;

    public MajorSearchResponseListener(MajorSearchResultViewModel viewModel, Context context, MajorSearchResultViewModel.SearchMajorListener listener, int page) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
        this.page = page;
    }

    @Override
    public void onSuccess(int requestCode, Response response, Map<String, Object> attachment) {
        handleSearchResult(requestCode, (Response) response, attachment);
    }

    public void handleSearchResult(int requestCode, Response response, Map<String, Object> attachment) {
        if (viewModel.pageListener != this)
            return;
        // Cleared before branching, so both a failed and a successful reply allow the next load.
        viewModel.loading = false;
        if (!response.isSuccess()) {
            listener.error(response.getInfo(), page);
        } else {
            List infoes;
            // A null payload counts as an empty page, so it still reaches showMajor and ends
            // paging.
            if (response.getData() == null) {
                infoes = Collections.emptyList();
            } else {
                infoes = (List) response.getData();
            }
            listener.showMajor(infoes, page);
            // A page shorter than 20 items is taken as the last one. For example, 7 items sets
            // endReached, and exactly 20 does not.
            if (infoes.size() < 20) {
                viewModel.endReached = true;
            }
        }
    }

    @Override
    public void onError(String msg, Map<String, Object> attachment) {
        if (viewModel.pageListener != this)
            return;
        viewModel.loading = false;
        listener.error(msg, page);
    }
}
