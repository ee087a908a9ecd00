/*
 * Receives the HTTP reply for one page of a school search and passes it to the screen's listener.
 * It clears the view model's loading flag and sets its end flag when the page is short.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.SchoolSearchResultViewModel;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.response.Response;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Hands one page of school search results to the listener; a page of fewer than 20 is the last. A
 * reply to a search that a newer one replaced is dropped.
 */
public class SearchSchoolResponseListener extends HttpRequestManager.OnResponseListener {
    final SchoolSearchResultViewModel viewModel;
    final SchoolSearchResultViewModel.SearchSchoolListener listener;
    final int page;

    public SearchSchoolResponseListener(SchoolSearchResultViewModel viewModel, Context context, SchoolSearchResultViewModel.SearchSchoolListener listener, int page) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
        this.page = page;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        // Checks identity against the view model's current listener. A replaced instance returns
        // before it touches any shared state.
        if (viewModel.pageListener != this)
            return;
        Response resp = (Response) object;
        // Cleared before the error branch, so a failed page does not block later paging.
        viewModel.loading = false;
        if (!resp.isSuccess()) {
            listener.error(resp.getInfo(), page);
            return;
        }
        List<School> schools = resp.getData() == null ? Collections.<School>emptyList() : (List<School>) resp.getData();
        // Null data counts as an empty page and ends paging. A last page of exactly 20 leaves end
        // unset, so one more request returns 0 schools and sets it.
        if (schools.size() < 20) {
            viewModel.end = true;
        }
        listener.showSchool(schools, page);
    }

    @Override
    public void onError(String info, Map headers) {
        if (viewModel.pageListener != this)
            return;
        viewModel.loading = false;
        listener.error(info, page);
    }
}
