/*
 * Receives the contact usernames from EMHelper and turns them into a sorted AccountInfo list for a
 * ReadContactsListener. Accounts known locally are looked up first. The sort runs either directly
 * or after AccountInfoFetchListener has merged in the fetched accounts.
 */
package unnamed;

import com.velvano.eve.mvvm.model.FriendViewModel;
import com.velvano.eve.pojo.AccountInfo;
import com.velvano.tools.EMHelper;

import java.util.ArrayList;
import java.util.List;

public class ReadContactsCallback implements EMHelper.EMGetContactsListener {
    final FriendViewModel viewModel;
    final FriendViewModel.ReadContactsListener listener;

    public ReadContactsCallback(FriendViewModel viewModel,
                                FriendViewModel.ReadContactsListener listener) {
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<String> usernames) {
        // accounts not found locally are collected in missing and fetched from the network
        List<String> missing = new ArrayList<>();
        List<AccountInfo> matched = viewModel.queryAccounts(usernames, missing);
        if (missing.isEmpty()) {
            // Every contact was found locally, so sorting starts at once without a network call.
            viewModel.new ContactsSortTask().execute(matched, listener);
        } else {
            // matched is handed over so the fetch listener can append to it and sort the whole
            // list.
            viewModel.fetchAccountsFromNetwork(missing, new AccountInfoFetchListener(this, matched));
        }
    }

    @Override
    public void onError(String s) {
        listener.onError(s);
    }
}
