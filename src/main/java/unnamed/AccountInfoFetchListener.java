/*
 * Completes the contact-loading path started by ReadContactsCallback. The accounts fetched from
 * the network are appended to the list already matched locally, and the combined list goes to the
 * view model's ContactsSortTask with the original listener.
 */
package unnamed;

import com.velvano.eve.mvvm.model.FriendViewModel;
import com.velvano.eve.pojo.AccountInfo;

import java.util.List;

class AccountInfoFetchListener
        implements FriendViewModel.GetAccountInfoFromNetworkListener {
    final ReadContactsCallback parent;
    final List accounts;

    AccountInfoFetchListener(ReadContactsCallback parent, List accounts) {
        this.parent = parent;
        this.accounts = accounts;
    }

    @Override
    public void onSuccess(List<AccountInfo> accountInfos) {
        if (accountInfos != null) {
            // accounts is the caller's matched list and is extended in place, so the sort sees
            // local and fetched entries together.
            accounts.addAll(accountInfos);
            parent.viewModel.new ContactsSortTask().execute(accounts, parent.listener);
        }
    }

    @Override
    public void onError(String s) {
        parent.listener.onError(s);
    }
}
