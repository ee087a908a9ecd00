/*
 * Fills the major-type detail list from the "read_majors" response.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.activity.MajorTypeDetailActivity;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.Major;
import com.velvano.eve.pojo.response.Response;
import com.velvano.widget.model.ItemData;

import java.util.List;
import java.util.Map;

public class MajorTypeDetailResponseListener extends HttpRequestManager.OnResponseListener {
    final MajorTypeDetailActivity activity;

    public MajorTypeDetailResponseListener(MajorTypeDetailActivity $activity, Context context) {
        super(context);
        this.activity = $activity;

    }

    /**
     * The raw object is cast to Response and handled in handleResponse.
     */
    @Override
    public void onSuccess(int requestCode, Object object, Map params) {
        handleResponse(requestCode, (Response) object, params);
    }

    /**
     * The base class onSuccess runs first, and only the "read_majors" task changes the list.
     */
    @SuppressWarnings("unchecked")
    public void handleResponse(int requestCode, Response value, Map<String, Object> params) {
        super.onSuccess(requestCode, value, params);
        String task = (String) params.get("task");
        if ("read_majors".equals(task)) {
            List data = (List) value.getData();
            if (data != null) {
                // Each Major becomes an item of type 2, appended in response order.
                for (Major m : (List<Major>) data) {
                    this.activity.items.add(new ItemData(2, m));
                }
                // An empty list appends one item of type 5 with no data, so the list never stays
                // blank after a successful read.
                if (data.isEmpty()) {
                    this.activity.items.add(new ItemData(5, null));
                }
                // A null data list leaves both the items and the adapter untouched.
                this.activity.recyclerView.getAdapter().notifyDataSetChanged();

            }
        }
    }

    /**
     * Whenever this callback runs, it removes the first item of type 4 from the list.
     */
    @Override
    public void onResponse(int requestId, Map params) {
        this.activity.items.removeFirstType(4);
    }
}
