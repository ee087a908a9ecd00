/*
 * Opens SchoolDetailActivity_ from the fragment's activity for the School captured when the
 * listener was built, so the row's position at click time plays no part.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.SchoolDetailActivity_;
import com.velvano.eve.fragment.SchoolSearchPrepareFragment;
import com.velvano.eve.pojo.School;

public class SearchSchoolClickListener implements View.OnClickListener {
    final SchoolSearchPrepareFragment.SearchAdapter holder;
    final School school;

    public SearchSchoolClickListener(SchoolSearchPrepareFragment.SearchAdapter holder, School school) {
        this.holder = holder;
        this.school = school;
    }

    @Override
    public void onClick(View v) {
        SchoolDetailActivity_.intent(holder.fragment.getActivity()).extra("school", school).start();
    }
}
