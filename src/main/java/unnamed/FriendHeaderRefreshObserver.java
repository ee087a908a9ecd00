/*
 * Keeps the sticky headers in step with the friend list. Each full data change on the adapter
 * makes the decoration invalidate its headers.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.velvano.eve.fragment.FriendFragment;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

public class FriendHeaderRefreshObserver extends RecyclerView.AdapterDataObserver {
    final FriendFragment fragment;
    final StickyRecyclerHeadersDecoration decoration;

    public FriendHeaderRefreshObserver(FriendFragment fragment, StickyRecyclerHeadersDecoration decoration) {
        this.fragment = fragment;
        this.decoration = decoration;
    }

    /**
     * Only onChanged is overridden, so range notices such as notifyItemRemoved do not reach this
     * observer.
     */
    @Override
    public void onChanged() {
        decoration.invalidateHeaders();
    }

}
