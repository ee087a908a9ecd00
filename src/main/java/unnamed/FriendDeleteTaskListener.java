package unnamed;

import com.velvano.tools.EMHelper;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

class FriendDeleteTaskListener implements EMHelper.EMTaskListener {
    final FriendDeleteClickListener deleteClick;
    private final ItemData friend;

    FriendDeleteTaskListener(FriendDeleteClickListener deleteClick) {
        this.deleteClick = deleteClick;
        int pos = deleteClick.holder.getAdapterPosition();
        this.friend = pos >= 0 ? deleteClick.holder.adapter.fragment.items.get(pos) : null;
    }

    @Override
    public void onSuccess() {
        // The friend's position is looked up again on success, so it is the row's current place, not
        // the one at click time.
        int pos = deleteClick.holder.adapter.fragment.items.indexOf(friend);
        if (pos >= 0) {
            deleteClick.holder.adapter.fragment.items.remove(pos);
            deleteClick.holder.adapter.notifyItemRemoved(pos);
        }
    }

    @Override
    public void onError(String err) {
        NotificationHelper.toast(deleteClick.holder.adapter.fragment.getActivity(), err);
    }
}
