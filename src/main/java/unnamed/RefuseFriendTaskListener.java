/*
 * Receives the result of a refuse-friend task from EMHelper and only writes a debug log line under
 * FriendInviteViewModel's tag, including the error text on failure; no listener is told.
 */
package unnamed;

import com.velvano.eve.mvvm.model.FriendInviteViewModel;
import com.velvano.tools.EMHelper;
import com.velvano.utils.EveLog;

public class RefuseFriendTaskListener implements EMHelper.EMTaskListener {
    final FriendInviteViewModel viewModel;

    public RefuseFriendTaskListener(FriendInviteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess() {
        EveLog.d(FriendInviteViewModel.getTag(), "refuse easemob friend success");
    }

    @Override
    public void onError(String s) {
        EveLog.d(FriendInviteViewModel.getTag(), "refuse easemob friend error = " + s);
    }
}
