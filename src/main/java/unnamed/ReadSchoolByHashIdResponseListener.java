/*
 * Fetches a school by hash id for SchoolDetailViewModel. The successful payload is a list, and
 * only its first School goes to ReadSchoolByHashIdListener.success. Server failures report the
 * Response's info text, and transport errors report their own text, both through the listener's
 * error method.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.SchoolDetailViewModel;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.response.Response;

import java.util.List;
import java.util.Map;

public class ReadSchoolByHashIdResponseListener extends HttpRequestManager.OnResponseListener {
    final SchoolDetailViewModel viewModel;
    final SchoolDetailViewModel.ReadSchoolByHashIdListener listener;

    public ReadSchoolByHashIdResponseListener(SchoolDetailViewModel viewModel, Context context, SchoolDetailViewModel.ReadSchoolByHashIdListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        Response<List<School>> response = (Response) object;
        handleReadSchoolByHashIdResponse(t, response, headers);
    }

    public void handleReadSchoolByHashIdResponse(int t, Response response, Map<String, Object> headers) {
        if (!response.isSuccess()) {
            listener.error(response.getInfo());
        } else {
            List schoolList = (List) response.getData();
            // A null or empty list returns here without any listener callback, so the caller gets
            // neither success nor error for that reply.
            if (schoolList == null || schoolList.isEmpty()) {
                return;
            }
            // Only element 0 is used; with a two-school list, the second school is ignored.
            School school = (School) schoolList.get(0);
            listener.success(school);
        }
    }

    @Override
    public void onError(String info, Map headers) {
        listener.error(info);
    }
}
