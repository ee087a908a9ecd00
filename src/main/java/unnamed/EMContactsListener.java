/*
 * Decides which profile buttons to show once the contact list arrives.
 */
package unnamed;

import com.velvano.eve.activity.PersonCenterActivity;
import com.velvano.tools.EMHelper;
import com.velvano.utils.EveLog;

import java.util.List;

class EMContactsListener implements EMHelper.EMGetContactsListener {
    final PersonCenterInfoListener outer;

    EMContactsListener(PersonCenterInfoListener $outer){
        this.outer = $outer;
    }

    /**
     * The result rests on the viewed account, the current user and the contact list.
     */
    @Override
    public void onSuccess(List<String> list) {
        boolean showChat = true;
        boolean showAddFriend = false;
        String username = this.outer.activity.getEasemobUsername();
        String idStr = this.outer.activity.getUserNumber();
        String personIdStr = this.outer.activity.accountId == null ? null : String.valueOf(this.outer.activity.accountId);
        // Both buttons are hidden when any id is missing or the viewed account id equals
        // getUserNumber().
        if (personIdStr == null || personIdStr.equals(idStr) || idStr == null || username == null) {
            showAddFriend = false;
            showChat = false;
        } else if (list == null || !list.contains(username)) {
            showAddFriend = true;
            showChat = false;
        } else {
            showAddFriend = true;
            showChat = true;
        }
        this.outer.activity.updateFollowButton(showAddFriend, showChat);
    }

    @Override
    public void onError(String errorMessage) {
        EveLog.e(PersonCenterActivity.getTagName(), errorMessage);
    }
}
