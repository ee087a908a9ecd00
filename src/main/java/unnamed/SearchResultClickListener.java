/*
 * Opens SchoolDetailActivity_ for the school in the tapped search result row. It starts from the
 * fragment's activity and passes the School read from the fragment's items at the holder's current
 * position.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.SchoolDetailActivity_;
import com.velvano.eve.fragment.SchoolSearchResultFragment;
import com.velvano.eve.pojo.School;

public class SearchResultClickListener implements View.OnClickListener {
    final SchoolSearchResultFragment.SearchResultAdapter.SchoolViewHolder holder;
    final SchoolSearchResultFragment.SearchResultAdapter parent;

    public SearchResultClickListener(SchoolSearchResultFragment.SearchResultAdapter.SchoolViewHolder holder, SchoolSearchResultFragment.SearchResultAdapter parent) {
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        int pos = holder.getAdapterPosition();
        // Skips -1, which is given while the holder has no position, and any index past the end of
        // the list.
        if (pos >= 0 && pos < holder.adapter.fragment.items.size()) {
            School school = (School) holder.adapter.fragment.items.get(pos).getData();
            SchoolDetailActivity_.intent(holder.adapter.fragment.getActivity()).extra("school", school).start();
        }
    }
}
