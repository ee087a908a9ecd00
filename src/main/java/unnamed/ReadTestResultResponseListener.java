/*
 * Completes one page request for test results. The base class's onSuccess or onError runs first,
 * then the model's loading flag is cleared. After that, either the server's failure is reported or
 * the page and its number go to the listener. A page of fewer than 20 results sets model.end, and
 * this class never clears it.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.TestResultViewModel;
import com.velvano.eve.pojo.TestResult;
import com.velvano.eve.pojo.response.Response;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Handles one page of test results and marks the model as ended when a page comes back short.
 */
public class ReadTestResultResponseListener extends HttpRequestManager.OnResponseListener<Response<List<TestResult>>> {

    final TestResultViewModel model;
    final TestResultViewModel.ResultListener listener;
    final int page;

    public ReadTestResultResponseListener(TestResultViewModel model, Context context, TestResultViewModel.ResultListener listener, int page) {
        super(context);
        this.model = model;
        this.listener = listener;
        this.page = page;
    }

    @Override
    public void onSuccess(int requestCode, Response<List<TestResult>> response, Map<String, Object> extra) {
        super.onSuccess(requestCode, response, extra);
        model.loading = false;
        if (!response.isSuccess()) {
            listener.onError(response.getInfo());
        } else {
            List<TestResult> data = response.getData() == null ? Collections.<TestResult>emptyList() : response.getData();
            // For example, 20 results leave end unset, so another page may be read, while 7
            // results, or 0 from a null body, mark the list finished. end is set before the
            // listener runs, so the listener already sees it.
            if (data.size() < 20) {
                model.end = true;
            }
            listener.onSuccess(data, page);
        }
    }

    @Override
    public void onError(String info, Map<String, Object> extra) {
        super.onError(info, extra);
        model.loading = false;
        listener.onError(info);
    }
}
