/*
 * Handles the profile screen's option button, whose behaviour is fixed when the listener is built:
 * for a friend it opens a chat, and otherwise it sends a contact request and disables the button.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.ChatActivity_;
import com.velvano.eve.activity.PersonCenterActivity;
import com.velvano.tools.NotificationHelper;

public class AddFriendClickListener implements View.OnClickListener {
    final PersonCenterActivity activity;
    final boolean isFriend;

    /**
     * The caller decides the friend state up front, so the same listener never switches from
     * adding to chatting without being recreated.
     */
    public AddFriendClickListener(PersonCenterActivity $activity, boolean $isFriend) {
        this.activity = $activity;
        this.isFriend = $isFriend;
    }

    @Override
    public void onClick(View view) {
        if (isFriend){
            // The chat screen receives the shown person's AccountInfo under the key "accountInfo".
            ChatActivity_.intent(this.activity).extra("accountInfo", this.activity.personalInfo.getAccountInfo()).start();
        }else{
            this.activity.viewModel.addContact(this.activity.getEasemobUsername());
            NotificationHelper.toast(this.activity, "已发送好友请求，等待对方同意");
            // Disabling the button after the request keeps a second tap from sending another
            // request while the first is pending.
            this.activity.optionButton.setEnabled(false);
        }
    }
}
