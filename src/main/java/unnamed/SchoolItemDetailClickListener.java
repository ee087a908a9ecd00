/*
 * Opens the detail screen for a followed school. The holder's current adapter position selects the
 * item in the fragment's list, and its data is cast to School and sent as the "school" extra. The
 * activity is started for a result with request code 5.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.SchoolDetailActivity_;
import com.velvano.eve.fragment.SchoolFragment;
import com.velvano.eve.pojo.School;

public class SchoolItemDetailClickListener implements View.OnClickListener {
    final SchoolFragment.SchoolAdapter.SchoolItemHolder viewHolder;
    final SchoolFragment.SchoolAdapter adapter;

    public SchoolItemDetailClickListener(SchoolFragment.SchoolAdapter.SchoolItemHolder viewHolder, SchoolFragment.SchoolAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = viewHolder.getAdapterPosition();
        // getAdapterPosition() returns -1 while the row is being removed or the adapter has
        // pending updates; such clicks, and any position past the list's end, are ignored.
        if (position < 0 || position >= viewHolder.adapter.fragment.items.size()) {
            return;
        }
        School school = (School) viewHolder.adapter.fragment.items.get(position).getData();
        SchoolDetailActivity_.intent(viewHolder.adapter.fragment.getActivity()).extra("school", school).startForResult(5);
    }
}
