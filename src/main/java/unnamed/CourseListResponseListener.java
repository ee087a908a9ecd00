/*
 * Turns the HTTP response for one page of purchasable courses into calls on a CourseListener and
 * updates the view model's loading and end flags. onSuccess casts the raw object and passes it to
 * handleResponse, which runs the base success handling, clears loading, and then reports either
 * the server's info text or the course list along with the page index given at construction.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.CourseBuyViewModel;
import com.velvano.eve.pojo.Course;
import com.velvano.eve.pojo.response.Response;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CourseListResponseListener extends HttpRequestManager.OnResponseListener {
    final CourseBuyViewModel viewModel;
    final CourseBuyViewModel.CourseListener listener;
    final int pageIndex;

    public CourseListResponseListener(CourseBuyViewModel viewModel,
                                      Context context,
                                      CourseBuyViewModel.CourseListener listener,
                                      int pageIndex) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
        this.pageIndex = pageIndex;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int requestId, Object obj, Map otherParams) {
        handleResponse(requestId, (Response<List<Course>>) obj, otherParams);
    }

    public void handleResponse(int requestId,
                               Response<List<Course>> response,
                               Map<String, Object> otherParams) {
        super.onSuccess(requestId, response, otherParams);
        viewModel.loading = false;
        if (!response.isSuccess()) {
            listener.onError(response.getInfo());
        } else {
            List<Course> list = response.getData();
            // A null data list counts as an empty page, so neither the size check nor the listener
            // sees null.
            if (list == null) {
                list = Collections.emptyList();
            }
            // A short page ends paging: 12 courses sets end, while a full 20 leaves it untouched
            // so the next page can be loaded.
            if (list.size() < 20) {
                viewModel.end = true;
            }

            listener.onSuccess(list, pageIndex);
        }
    }

    @Override
    public void onError(String error, Map otherParams) {
        super.onError(error, otherParams);
        // loading is cleared before the listener hears of the error.
        viewModel.loading = false;
        listener.onError(error);
    }
}
