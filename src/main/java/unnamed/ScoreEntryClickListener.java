/*
 * Opens SchoolScoreActivity_ from the chart row of the score detail list. It passes the fragment's
 * current school, province and subject as extras, so the result does not depend on which view was
 * tapped.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.SchoolScoreActivity_;
import com.velvano.eve.fragment.SchoolScoreDetailFragment;

public class ScoreEntryClickListener implements View.OnClickListener {
    final SchoolScoreDetailFragment.DetailAdapter.ChartViewHolder holder;
    final SchoolScoreDetailFragment.DetailAdapter parent;

    public ScoreEntryClickListener(SchoolScoreDetailFragment.DetailAdapter.ChartViewHolder holder, SchoolScoreDetailFragment.DetailAdapter parent) {
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        SchoolScoreActivity_.intent(holder.adapter.fragment).
                extra("school", holder.adapter.fragment.school).
                extra("province", holder.adapter.fragment.province).
                extra("subject", holder.adapter.fragment.subject).
                start();
    }
}
