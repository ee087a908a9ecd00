/*
 * Opens SchoolDetailActivity_ for the school in the tapped recommend row. The province, subject
 * and score come from the fragment's recommendInfo. The batch and the School itself come from the
 * row's data, read from the fragment's items at the holder's current position.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.SchoolDetailActivity_;
import com.velvano.eve.fragment.SchoolRecommendFragment;
import com.velvano.eve.pojo.School;

public class SchoolDetailClickListener implements View.OnClickListener {
    final SchoolRecommendFragment.RecommendAdapter.SchoolViewHolder holder;
    final SchoolRecommendFragment.RecommendAdapter parent;

    public SchoolDetailClickListener(SchoolRecommendFragment.RecommendAdapter.SchoolViewHolder holder, SchoolRecommendFragment.RecommendAdapter parent) {
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // Positions outside the list, including -1 for a holder without a position, start nothing.
        if (position >= 0 && position < holder.adapter.fragment.items.size()) {
            School school = (School) holder.adapter.fragment.items.get(holder.getAdapterPosition()).getData();

            SchoolDetailActivity_.intent(holder.adapter.fragment).
                    extra("province", holder.adapter.fragment.recommendInfo.getProvince()).
                    extra("subject", holder.adapter.fragment.recommendInfo.getSubject()).
                    extra("score", holder.adapter.fragment.recommendInfo.getScore()).
                    extra("batch", school.getBatch()).
                    extra("school", school).
                    start();
        }
    }
}
