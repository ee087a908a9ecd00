/*
 * Fills the friend-invite list from paged view-model results. Page 1 clears the list and adds a
 * single type-3 item, and each invitation is inserted just before the last item, so that item
 * stays at the end. If the list then has no type-1 item, a type-4 item is inserted before the last
 * one. Errors only show a toast.
 */
package unnamed;

import com.velvano.eve.activity.FriendInviteActivity;
import com.velvano.eve.mvvm.model.FriendInviteViewModel;
import com.velvano.eve.pojo.FriendInviteNotify;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class InvitesLoadListener implements FriendInviteViewModel.ReadInvitesListener {

    final FriendInviteActivity activity;

    public InvitesLoadListener(FriendInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<FriendInviteNotify> invitations, int pageNumber) {

        if (pageNumber == 1) {//首页，清空好友请求列表、列表底部加载动画
            activity.items.clear();
            activity.items.add(new ItemData(3, null));
        }

        for (FriendInviteNotify invitation : invitations) {//添加到列表
            // With items [trailing], two invitations go to indexes 0 and 1, and the trailing item
            // ends at index 2.
            activity.items.add(activity.items.size() - 1, new ItemData(1, invitation));
        }

        // This applies only when the list holds no invitations at all; a later page that returns
        // nothing adds no type-4 item while earlier invitations remain.
        if (activity.items.isEmptyOfType(1)) {
            activity.items.add(activity.items.size() - 1, new ItemData(4, null));
        }

        activity.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onError(String message, int pageNumber) {
        NotificationHelper.toast(activity, message);
    }

}
