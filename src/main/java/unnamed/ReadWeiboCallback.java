/*
 * Delivers one page of weibo results to a listener and keeps the view model's paging flags
 * current. A successful reply's list goes to listener.success with the page number, and a failed
 * reply or a transport error goes to listener.error with its message. On every path the view
 * model's loading flag is cleared. end is set once a page comes back short.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.WeiboViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ReadWeiboCallback extends HttpRequestManager.OnResponseListener {
    final WeiboViewModel.ReadWeiboListener listener;
    final int page;
    final WeiboViewModel viewModel;

    public ReadWeiboCallback(WeiboViewModel weiboViewModel, Context context, WeiboViewModel.ReadWeiboListener readWeiboListener, int i) {
        super(context);
        this.viewModel = weiboViewModel;
        this.listener = readWeiboListener;
        this.page = i;
    }

    public void onSuccess(int i, Object obj, Map map) {
        handleResponse(i, (Response) obj, map);
    }

    public void handleResponse(int i, Response response, Map map) {
        this.viewModel.loading = false;
        if (response.isSuccess()) {
            // Null data becomes an empty list, so size() below is safe and an empty page also
            // marks the end.
            List list = response.getData() == null ? Collections.emptyList() : (List) response.getData();
            this.listener.success(list, this.page);
            // fewer than a full page means there is nothing more to load
            if (list.size() < 20) {
                // For example, 12 items on page 3 set end to true, while exactly 20 items leave
                // end as it was.
                this.viewModel.end = true;
            }
        } else {
            this.listener.error(response.getInfo(), this.page);
        }
    }

    public void onError(String str, Map map) {
        this.listener.error(str, this.page);
        this.viewModel.loading = false;
    }
}
