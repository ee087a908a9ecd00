package unnamed;

import com.velvano.tools.EMHelper;
import com.velvano.tools.NotificationHelper;

class FriendDeleteTaskListener implements EMHelper.EMTaskListener {
    final FriendDeleteClickListener deleteClick;

    FriendDeleteTaskListener(FriendDeleteClickListener deleteClick) {
        this.deleteClick = deleteClick;
    }

    @Override
    public void onSuccess() {
        // The position is read again on success, so it is the row's current place, not the one at
        // click time.
        deleteClick.holder.adapter.fragment.items.remove(deleteClick.holder.getAdapterPosition());
        deleteClick.holder.adapter.notifyItemRemoved(deleteClick.holder.getAdapterPosition());
    }

    @Override
    public void onError(String err) {
        NotificationHelper.toast(deleteClick.holder.adapter.fragment.getActivity(), err);
    }
}
