/*
 * Starts a customer-service chat for whatever row a view holder currently shows, or shows a login
 * dialog for logged-out users. The account, platform id and context all come from the activity
 * reached through the holder's adapter.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.CSListActivity;
import com.velvano.eve.activity.ChatActivity_;
import com.velvano.eve.pojo.AccountInfo;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;

public class CSListItemChatClickListener implements View.OnClickListener {
    final CSListActivity.CSListAdapter.CSItemViewHolder holder;
    final CSListActivity.CSListAdapter adapter;

    public CSListItemChatClickListener(CSListActivity.CSListAdapter.CSItemViewHolder holder, CSListActivity.CSListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (UserHelper.isLogin(holder.adapter.activity)) {
            // The position is read at click time, so the item the row shows now is used even if
            // the list changed since binding; the cast requires that item to hold an AccountInfo.
            AccountInfo data = (AccountInfo) holder.adapter.activity.dataArray.get(holder.getAdapterPosition()).getData();
            // The platform id stored on the activity by the last list load travels with the
            // account.
            ChatActivity_
                    .intent(holder.adapter.activity)
                    .extra("accountInfo", data)
                    .extra("platformId", holder.adapter.activity.platformId)
                    .extra("cs", true)
                    .start();
        } else {
            NotificationHelper.loginDialog(holder.adapter.activity);
        }
    }
}
