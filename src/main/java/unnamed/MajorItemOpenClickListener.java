/*
 * Opens the detail screen for a followed major. The holder's adapter position indexes the school
 * fragment's mixed item list, and that entry's data is cast to Major and passed as the "major"
 * extra to MajorDetailActivity_.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.MajorDetailActivity_;
import com.velvano.eve.fragment.SchoolFragment;
import com.velvano.eve.pojo.Major;

public class MajorItemOpenClickListener implements View.OnClickListener {
    final SchoolFragment.SchoolAdapter.MajorItemHolder viewHolder;
    final SchoolFragment.SchoolAdapter adapter;

    public MajorItemOpenClickListener(SchoolFragment.SchoolAdapter.MajorItemHolder viewHolder, SchoolFragment.SchoolAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The cast holds only for rows whose item carries a Major. The position is read at click
        // time, so it accounts for rows removed above this one.
        Major major = (Major) viewHolder.adapter.fragment.items.get(viewHolder.getAdapterPosition()).getData();
        MajorDetailActivity_.intent(viewHolder.adapter.fragment.getActivity()).extra("major", major).start();
    }
}
