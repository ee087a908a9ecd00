/*
 * Opens the extended introduction screen, passing the fragment's school as "school" and its
 * profile as "schoolProfile". Both values are read from the fragment at click time, not when the
 * row was bound.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.SchoolIntroduceMoreActivity_;
import com.velvano.eve.fragment.SchoolIntroduceFragment;

public class SchoolIntroduceMoreClickListener implements View.OnClickListener{
    final SchoolIntroduceFragment.IntroduceAdapter.ProfileHolder viewHolder;
    final SchoolIntroduceFragment.IntroduceAdapter adapter;

    public SchoolIntroduceMoreClickListener(SchoolIntroduceFragment.IntroduceAdapter.ProfileHolder viewHolder, SchoolIntroduceFragment.IntroduceAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        SchoolIntroduceMoreActivity_.intent(viewHolder.adapter.fragment).extra("school", viewHolder.adapter.fragment.school)
                .extra("schoolProfile", viewHolder.adapter.fragment.profile).start();
    }
}
