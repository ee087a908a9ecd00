/*
 * Opens the detail screen for the tapped row in the school list, passing only that school's hash
 * id as an extra.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.SchoolDetailActivity_;
import com.velvano.eve.fragment.MajorSchoolFragment;
import com.velvano.eve.pojo.MajorSchool;

public class MajorSchoolClickListener implements View.OnClickListener {
    final MajorSchoolFragment.SchoolAdapter.SchoolViewHolder holder;
    final MajorSchoolFragment.SchoolAdapter                  adapter;

    public MajorSchoolClickListener(MajorSchoolFragment.SchoolAdapter.SchoolViewHolder holder, MajorSchoolFragment.SchoolAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // getAdapterPosition returns -1 for a row that is not bound, and the schools list may have
        // shrunk since binding, so any out-of-range position is ignored instead of throwing.
        if (position < 0 || position >= holder.adapter.fragment.schools.size()) return;
        MajorSchool school = holder.adapter.fragment.schools.get(position);
        SchoolDetailActivity_.intent(holder.adapter.fragment).extra("schoolHashId", school.getSchoolHashId()).start();
    }
}
