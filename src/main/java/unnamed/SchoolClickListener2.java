/*
 * Opens QAActivity_ for the school in the tapped recommend row. The School is read from the
 * fragment's item at the holder's current adapter position and passed as the "school" extra.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.QAActivity_;
import com.velvano.eve.fragment.SchoolRecommendFragment;
import com.velvano.eve.pojo.School;

public class SchoolClickListener2 implements View.OnClickListener {
    final SchoolRecommendFragment.RecommendAdapter.SchoolViewHolder holder;
    final SchoolRecommendFragment.RecommendAdapter parent;

    public SchoolClickListener2(SchoolRecommendFragment.RecommendAdapter.SchoolViewHolder holder, SchoolRecommendFragment.RecommendAdapter parent) {
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // getAdapterPosition gives -1 while the holder has no position, and a stale index can run
        // past the list; both cases start nothing.
        if (position >= 0 && position < holder.adapter.fragment.items.size()) {
            // The entry's data must be a School, or the cast throws.
            School school = (School) holder.adapter.fragment.items.get(holder.getAdapterPosition()).getData();

            QAActivity_.intent(holder.adapter.fragment).extra("school", school).start();
        }
    }
}
