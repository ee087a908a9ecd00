/*
 * Rebuilds the friend list from a contacts load. On success, the fragment's items are replaced
 * with one type-1 row per friend, a type-0 row is added if no friends came back, and the list
 * adapter is told to redraw. On error, a toast shows the message.
 */
package unnamed;

import android.util.Log;

import com.velvano.eve.fragment.FriendFragment;
import com.velvano.eve.mvvm.model.FriendViewModel;
import com.velvano.eve.pojo.Friend;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class FriendContactsListener implements FriendViewModel.ReadContactsListener {
    final FriendFragment fragment;

    public FriendContactsListener(FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Friend> friends) {
        // Clearing first makes each success replace the list instead of adding to it.
        fragment.items.clear();
        for (Friend friend: friends){
            fragment.items.add(new ItemData<>(1, friend));
            // Logs each friend's nickname and first letter under the fragment's tag.
            Log.d(FriendFragment.getTagName(), friend.getAccountInfo().getNickname()  + "  " + friend.getFirstLetter());
        }
        // An empty friends list leaves no type-1 rows, so the list ends up holding just the single
        // type-0 row.
        if (fragment.items.isEmptyOfType(1)) {
            fragment.items.add(new ItemData<>(0,null));
        }
        fragment.friendsList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onError(String err) {
        NotificationHelper.toast(fragment.getActivity(), err);
    }
}
