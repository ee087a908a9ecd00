/*
 * Combines two sources into one listener call: the followed schools from the server answer, and
 * the rows returned by a default MajorLikeTable.Query, with each row's JSON content parsed into a
 * Major. A failed answer or a transport error goes to listener.onError without touching the
 * database. On success the table is read on the calling thread before the listener runs.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.database.MajorLikeTable;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.SchoolViewModel;
import com.velvano.eve.pojo.Major;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.response.Response;
import com.velvano.tools.GsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Hands on the followed schools from the server with the liked majors kept in the local major_like
 * table.
 */
public class ReadFollowingResponseListener extends HttpRequestManager.OnResponseListener {
    final SchoolViewModel viewModel;
    final SchoolViewModel.ReadFollowingListener listener;

    public ReadFollowingResponseListener(SchoolViewModel viewModel, Context context, SchoolViewModel.ReadFollowingListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        Response resp = (Response) object;
        if (!resp.isSuccess()) {
            listener.onError(resp.getInfo());
            return;
        }
        // Null data becomes an empty list, so on success the listener always gets a non-null
        // school list. For example, a user who follows no schools still receives the majors.
        List<School> schools = resp.getData() == null ? Collections.<School>emptyList() : (List<School>) resp.getData();
        MajorLikeTable table = (MajorLikeTable) viewModel.dbHelper.getTable("major_like");
        List<Major> majors = new ArrayList<>();
        for (MajorLikeTable.POJO pojo : table.query(viewModel.dbHelper.getReadableDatabase(), new MajorLikeTable.Query())) {
            majors.add(GsonUtil.getInstance().getGson().fromJson(pojo.content, Major.class));
        }
        listener.onSuccess(schools, majors);
    }

    @Override
    public void onError(String info, Map headers) {
        listener.onError(info);
    }
}
