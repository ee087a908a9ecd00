/*
 * Flattens the school's majors for SchoolMajorViewModel. The payload holds categories, each
 * category holds types, and each type holds majors. handleReadSchoolMajorResponse collects every
 * major into one list, sorts it with the view model's KeyFirstComparator and passes it to
 * ReadSchoolMajorListener.success. A server-side failure arrives as an empty success list;
 * transport errors go to the listener's error method.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.SchoolMajorViewModel;
import com.velvano.eve.pojo.MajorCategory;
import com.velvano.eve.pojo.MajorType2;
import com.velvano.eve.pojo.SchoolMajor;
import com.velvano.eve.pojo.response.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ReadSchoolMajorResponseListener extends HttpRequestManager.OnResponseListener {
    final SchoolMajorViewModel viewModel;
    final SchoolMajorViewModel.ReadSchoolMajorListener listener;

    public ReadSchoolMajorResponseListener(SchoolMajorViewModel viewModel, Context context, SchoolMajorViewModel.ReadSchoolMajorListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        Response<List<MajorCategory>> resp = (Response) object;
        handleReadSchoolMajorResponse(t, resp, headers);
    }

    public void handleReadSchoolMajorResponse(int t, Response resp, Map headers) {
        if (!resp.isSuccess()) {
            // A failed reply yields an empty list through success, not error, so the listener sees
            // such a failure as no majors.
            List<SchoolMajor> majors = new ArrayList<>();
            listener.success(majors);
        } else {
            List<MajorCategory> categories = (List<MajorCategory>) resp.getData();
            // Null data is treated as an empty category list, which ends in an empty sorted result
            // passed to success.
            if (categories == null) {
                categories = Collections.emptyList();
            }
            List<SchoolMajor> majors = new ArrayList<>();
            // Categories with null types and types with null majors are skipped. For example, one
            // category whose two types hold 3 and 2 majors gives 5 majors in traversal order
            // before sorting.
            for (MajorCategory category : categories) {
                if (category.getType() != null) {
                    for (MajorType2 majorType : category.getType()) {
                        if (majorType.getMajor() != null) {
                            majors.addAll(majorType.getMajor());
                        }
                    }
                }
            }
            // Collections.sort is stable, so majors the comparator ranks equal keep their
            // category-then-type order.
            Collections.sort(majors, viewModel.new KeyFirstComparator());
            listener.success(majors);
        }
    }

    @Override
    public void onError(String info, Map headers) {
        listener.error(info);
    }
}
