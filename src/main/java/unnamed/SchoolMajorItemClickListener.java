/*
 * Opens the major detail screen for one of a school's majors. The holder's adapter position
 * selects the SchoolMajor in the fragment's items, and only its hash id is passed, as
 * "majorHashId"; the followed-majors list instead passes the whole Major object.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.MajorDetailActivity_;
import com.velvano.eve.fragment.SchoolMajorFragment;
import com.velvano.eve.pojo.SchoolMajor;

public class SchoolMajorItemClickListener implements View.OnClickListener {
    final SchoolMajorFragment.MajorAdapter.MajorItemHolder viewHolder;
    final SchoolMajorFragment.MajorAdapter adapter;

    public SchoolMajorItemClickListener(SchoolMajorFragment.MajorAdapter.MajorItemHolder viewHolder, SchoolMajorFragment.MajorAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int adapterPosition = viewHolder.getAdapterPosition();
        // Positions outside the list, including the -1 reported while the adapter has pending
        // updates, are ignored.
        if(adapterPosition >= 0 && adapterPosition < viewHolder.adapter.fragment.items.size()) {
            SchoolMajor major = (SchoolMajor) viewHolder.adapter.fragment.items.get(adapterPosition).getData();
            MajorDetailActivity_.intent(viewHolder.adapter.fragment).extra("majorHashId", major.getMajorHashId()).start();
        }
    }
}
