/*
 * Opens the person-center screen for the account tied to a tapped chat voice-message row. The
 * row's message data type decides which account id is sent.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.velvano.eve.activity.ChatActivity;
import com.velvano.eve.activity.PersonCenterActivity_;

public class AvatarClickListener2 implements View.OnClickListener {

    final ChatActivity.MessageAdapter.VoiceMessageHolder holder;
    final ChatActivity.MessageAdapter adapter;

    public AvatarClickListener2(ChatActivity.MessageAdapter.VoiceMessageHolder holder, ChatActivity.MessageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Reads the data type of the message at the holder's current adapter position, reaching
        // the activity through holder.adapter rather than this listener's own adapter field.
        int type = holder.adapter.activity.messages.get(holder.getAdapterPosition()).getDataType();
        if (type == 2 || type == 4) {
            String userNum = holder.adapter.activity.userInfo.getUserNumber();
            // The user number is passed only when it is non-null and all digits, so
            // Integer.valueOf gets a numeric string; otherwise the tap does nothing. Any type
            // other than 2 or 4 uses the activity's accountInfo id instead.
            if (userNum != null && TextUtils.isDigitsOnly(userNum)) {
                PersonCenterActivity_.intent(holder.adapter.activity)
                        .extra("AccountId", Integer.valueOf(userNum))
                        .start();
            }
        } else {
            PersonCenterActivity_.intent(holder.adapter.activity)
                    .extra("AccountId", holder.adapter.activity.accountInfo.getAccountId())
                    .start();
        }
    }
}
