/*
 * Handles the HTTP response for the search prepare fragment's school list. onSuccess casts the
 * payload to Response and hands it to handleResponse. On success, handleResponse ends loading,
 * sets noMore, then inserts a type 3 entry followed by one type 4 entry per school, all ahead of
 * the last item. A failed response only shows its info as a toast.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.fragment.SchoolSearchPrepareFragment;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.response.Response;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;
import java.util.Map;

public class SearchPrepareResponseListener extends HttpRequestManager.OnResponseListener {
    final SchoolSearchPrepareFragment fragment;

    public SearchPrepareResponseListener(SchoolSearchPrepareFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int type, Object data, Map addon) {
        handleResponse(type, (Response) data, addon);
    }

    public void handleResponse(int type, Response response, Map<String, Object> addon) {
        if (response.isSuccess()) {
            fragment.loading = false;
            // noMore becomes true after any successful reply, whether or not it holds schools.
            fragment.noMore = true;
            List<School> results = (List<School>) response.getData();
            if (results != null && results.size() > 0) {
                // With items [a, z] and schools s1 and s2, the list becomes [a, type 3, s1, s2,
                // z].
                fragment.items.add(fragment.items.size() - 1, new ItemData(3, null));
                for (School school : results) {
                    fragment.items.add(fragment.items.size() - 1, new ItemData(4, school));
                }
                fragment.recyclerView.getAdapter().notifyDataSetChanged();
            }
        } else {
            NotificationHelper.toast(fragment.getActivity(), response.getInfo());
        }
    }


}
