/*
 * Opens the school detail screen for the clicked row. It passes the school along with the
 * province, subject and score from the fragment's recommendInfo.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.SchoolDetailActivity_;
import com.velvano.eve.fragment.HotRecommendFragment;
import com.velvano.eve.pojo.School;

public class HotRecommendSchoolClickListener implements View.OnClickListener {
    final HotRecommendFragment.RecommendAdapter.SchoolViewHolder holder;
    final HotRecommendFragment.RecommendAdapter adapter;

    public HotRecommendSchoolClickListener(HotRecommendFragment.RecommendAdapter.SchoolViewHolder holder, HotRecommendFragment.RecommendAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // Ignores clicks when the holder has no adapter position (-1) or the position is past the
        // end of the items, as can happen during removal or rebinding.
        if (position >= 0 && position < holder.adapter.fragment.items.size()) {
            // The row's data is cast to School, so this listener fits only rows whose data is a
            // School.
            School school = (School) holder.adapter.fragment.items.get(holder.getAdapterPosition()).getData();

            SchoolDetailActivity_.intent(holder.adapter.fragment)
                    .extra("province", holder.adapter.fragment.recommendInfo.getProvince())
                    .extra("subject", holder.adapter.fragment.recommendInfo.getSubject())
                    .extra("score", holder.adapter.fragment.recommendInfo.getScore())
                    .extra("school", school).start();
        }
    }
}
