/*
 * Appends the jobs from a "hol_test" reply to the result screen's list as type-1 items, then
 * refreshes the adapter once for the whole batch. A null job list changes nothing. onResponse
 * removes the first type-2 item from the same list.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.activity.HolTestResultActivity;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.Job;
import com.velvano.eve.pojo.response.Response;
import com.velvano.widget.model.ItemData;

import java.util.List;
import java.util.Map;

public class HolTestResultJobsListener extends HttpRequestManager.OnResponseListener<Response> {

    final HolTestResultActivity activity;

    public HolTestResultJobsListener(HolTestResultActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestId, Response response, Map params) {
        loadJobs(requestId, (Response) response, params);
    }

    public void loadJobs(int requestId, Response response, Map<String, Object> params) {

        super.onSuccess(requestId, response, params);

        if ("hol_test".equals((String) params.get("task"))) {

            List jobList = (List) response.getData();

            if (jobList == null) {
                return;
            }
            // Each element is cast to Job. A non-Job element throws partway through, and the jobs
            // already added stay in the list.
            for (Job job : (List<Job>) jobList) {
                activity.items.add(new ItemData(1, job));
            }

            activity.recyclerView.getAdapter().notifyDataSetChanged();

        }

    }

    @Override
    public void onResponse(int requestId, Map<String, Object> headers) {
        // Only the first type-2 item is removed, so any later type-2 items remain.
        activity.items.removeFirstType(2);
    }

}
