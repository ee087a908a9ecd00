/*
 * Opens a customer-service chat for the account bound to this listener when its row is clicked, or
 * shows a login dialog if the user is not logged in. The adapter only supplies the context for
 * both paths.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.CSListIndexActivity;
import com.velvano.eve.activity.ChatActivity_;
import com.velvano.eve.pojo.CSAccountInfo;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;

public class CSAdapterChatClickListener implements View.OnClickListener {
    final CSListIndexActivity.CSAdapter adapter;
    final CSAccountInfo account;

    public CSAdapterChatClickListener(CSListIndexActivity.CSAdapter adapter, CSAccountInfo account) {
        this.adapter = adapter;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        // Login is checked at click time, so the same listener works again after the user logs in;
        // the chat gets the account and a cs flag of true.
        if (UserHelper.isLogin(CSListIndexActivity.CSAdapter.getContext(adapter))) {
            ChatActivity_
                    .intent(CSListIndexActivity.CSAdapter.getContext(adapter))
                    .extra("accountInfo", account)
                    .extra("cs", true)
                    .start();
        } else {
            NotificationHelper.loginDialog(CSListIndexActivity.CSAdapter.getContext(adapter));
        }
    }
}
