/*
 * Unfollows a major from its swipe row. The Major at the holder's adapter position goes to the
 * fragment's view model, and its item is removed from the fragment's list. The adapter is told of
 * that single removal, so only that row is updated instead of the whole list rebinding.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.SchoolFragment;
import com.velvano.eve.pojo.Major;

public class MajorUnfollowClickListener implements View.OnClickListener {
    final SchoolFragment.SchoolAdapter.MajorItemHolder viewHolder;
    final SchoolFragment.SchoolAdapter adapter;

    public MajorUnfollowClickListener(SchoolFragment.SchoolAdapter.MajorItemHolder viewHolder, SchoolFragment.SchoolAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The data is read before the removal below, since after remove() the same position holds
        // the next item.
        Major major = (Major) viewHolder.adapter.fragment.items.get(viewHolder.getAdapterPosition()).getData();
        viewHolder.adapter.fragment.viewModel.unFollowMajor(major);

        int pos = viewHolder.getAdapterPosition();
        viewHolder.adapter.fragment.items.remove(pos);
        viewHolder.adapter.fragment.recyclerView.getAdapter().notifyItemRemoved(pos);

        // last major removed: refresh the majors header
        if (viewHolder.adapter.fragment.items.isEmptyOfType(5)) {
            // The type 6 item's position is looked up after the removal, so it matches the list
            // the adapter now reflects.
            viewHolder.adapter.fragment.recyclerView.getAdapter().notifyItemChanged(viewHolder.adapter.fragment.items.findFirstTypePosition(6));
        }
    }
}
