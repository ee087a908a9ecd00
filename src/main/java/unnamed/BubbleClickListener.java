/*
 * Opens the person-center screen when an image message row is clicked, picking whose account to
 * show from the clicked row's data type. The row's data is looked up in the activity's message
 * list at the holder's current adapter position, so that list and the adapter positions must stay
 * aligned.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.velvano.eve.activity.ChatActivity;
import com.velvano.eve.activity.PersonCenterActivity_;
import com.velvano.widget.model.ItemData;

public class BubbleClickListener implements View.OnClickListener {

    final ChatActivity.MessageAdapter.ImageMessageHolder holder;
    final ChatActivity.MessageAdapter adapter;

    public BubbleClickListener(ChatActivity.MessageAdapter.ImageMessageHolder holder, ChatActivity.MessageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ItemData data = holder.adapter.activity.messages.get(holder.getAdapterPosition());

        // Data types 2 and 4 open the account parsed from the user number. Every other type opens
        // the account id held in the activity's accountInfo.
        if (data.getDataType() == 2 || data.getDataType() == 4) {
            // 看用户id 能否解析成账号id
            String userNumber = holder.adapter.activity.userInfo.getUserNumber();
            // A null or non-digit user number skips navigation entirely.
            if (userNumber != null && TextUtils.isDigitsOnly(userNumber)) {
                PersonCenterActivity_.intent(holder.adapter.activity).extra("AccountId", Integer.valueOf(userNumber)).start();
            }
        } else {
            PersonCenterActivity_.intent(holder.adapter.activity).extra("AccountId", holder.adapter.activity.accountInfo.getAccountId()).start();
        }
    }
}
