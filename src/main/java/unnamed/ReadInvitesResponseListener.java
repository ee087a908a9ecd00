/*
 * Handles the response to a friend-invite request for the page held in the view model. On success,
 * each returned account is written to the user table, the invites for the current page are read
 * back from local storage through queryInvites, and that page is passed to the listener. The list
 * the listener receives comes from the database, not from the response body. The loading, end and
 * page paging flags live on the view model and are updated here.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.FriendInviteViewModel;
import com.velvano.eve.pojo.AccountInfo;
import com.velvano.eve.pojo.FriendInviteNotify;
import com.velvano.eve.pojo.response.Response;
import com.velvano.utils.EveLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReadInvitesResponseListener extends HttpRequestManager.OnResponseListener {
    final FriendInviteViewModel viewModel;
    final FriendInviteViewModel.ReadInvitesListener listener;

    public ReadInvitesResponseListener(FriendInviteViewModel viewModel,
                                       Context context,
                                       FriendInviteViewModel.ReadInvitesListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int requestId, Object o, Map otherParams) {
        handleResponse(requestId, (Response<List<AccountInfo>>) o, otherParams);
    }

    public void handleResponse(int requestId, Response<List<AccountInfo>> o, Map otherParams) {
        // A server failure is logged and reported to the listener, and loading is cleared.
        if (!o.isSuccess()) {
            EveLog.d(FriendInviteViewModel.getTag(), o.getInfo());
            listener.onError(o.getInfo(), viewModel.page);
            viewModel.loading = false;
        } else {
            EveDBHelper helper = EveDBHelper.getInstance(viewModel.context);
            List<AccountInfo> accountInfos = o.getData();
            if (accountInfos != null) {
                // count is used only for the debug log line and equals the number of accounts
                // written.
                int count = 0;
                for (AccountInfo info : accountInfos) {
                    viewModel.userTable.insertOrUpdate(helper.getWritableDatabase(), info);
                    count++;
                }
                EveLog.d(FriendInviteViewModel.getTag(), String.format("updated %d account info", count));

                // A page read back with fewer than 20 invites, for example 3, marks end; exactly
                // 20 leaves it unchanged.
                List<FriendInviteNotify> list = viewModel.queryInvites(viewModel.page, new ArrayList());
                if (list.size() < 20) {
                    viewModel.end = true;
                }
                viewModel.loading = false;
                // The page counter advances before the listener receives the current page number,
                // so the listener may ask for the next page straight away.
                viewModel.page += 1;
                // With page at 2 before the increment, page becomes 3 and the listener is told 2.
                listener.onSuccess(list, viewModel.page - 1);
            }
        }
    }

    @Override
    public void onError(String error, Map otherParams) {
        // The page number reported is the one being requested, because page only advances on
        // success.
        listener.onError(error, viewModel.page);
        viewModel.loading = false;
    }
}
