/*
 * Unfollows a school from its swipe row. The School at the holder's adapter position goes to the
 * fragment's view model, its item is removed from the fragment's list, and the adapter is told of
 * that single removal. When no type 3 item remains, the type 4 item is rebound, matching the
 * layout SchoolFollowingCallback builds.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.SchoolFragment;
import com.velvano.eve.pojo.School;

public class SchoolUnfollowClickListener implements View.OnClickListener {
    final SchoolFragment.SchoolAdapter.SchoolItemHolder viewHolder;
    final SchoolFragment.SchoolAdapter adapter;

    public SchoolUnfollowClickListener(SchoolFragment.SchoolAdapter.SchoolItemHolder viewHolder, SchoolFragment.SchoolAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A position of -1 means the row is already being removed or the adapter has pending
        // changes; returning skips such clicks, such as a second tap on a row already removed.
        if (viewHolder.getAdapterPosition() < 0) {
            return;
        }
        // The School is read before the removal, since after remove() the same position holds the
        // next item.
        School school = (School) viewHolder.adapter.fragment.items.get(viewHolder.getAdapterPosition()).getData();
        viewHolder.adapter.fragment.viewModel.unFollowSchool(school);
        int pos = viewHolder.getAdapterPosition();
        viewHolder.adapter.fragment.items.remove(pos);
        viewHolder.adapter.fragment.recyclerView.getAdapter().notifyItemRemoved(pos);

        // last school removed: refresh the schools header
        if (viewHolder.adapter.fragment.items.isEmptyOfType(3)) {
            viewHolder.adapter.fragment.recyclerView.getAdapter().notifyItemChanged(viewHolder.adapter.fragment.items.findFirstTypePosition(4));
        }
    }
}
