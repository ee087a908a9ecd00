/*
 * Receives the result of an add-friend task from EMHelper and only writes a debug log line under
 * FriendInviteViewModel's tag, including the error text on failure; nothing is reported back to a
 * listener.
 */
package unnamed;

import com.velvano.eve.mvvm.model.FriendInviteViewModel;
import com.velvano.tools.EMHelper;
import com.velvano.utils.EveLog;

public class AddFriendTaskListener implements EMHelper.EMTaskListener {
    final FriendInviteViewModel viewModel;

    public AddFriendTaskListener(FriendInviteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess() {
        EveLog.d(FriendInviteViewModel.getTag(), "add easemob friend success");
    }

    @Override
    public void onError(String s) {
        EveLog.d(FriendInviteViewModel.getTag(), "add easemob friend error = " + s);
    }
}
