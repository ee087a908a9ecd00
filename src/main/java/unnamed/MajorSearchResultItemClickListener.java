/*
 * Opens the detail screen for the major in the tapped result row, passing the whole Major object
 * as the extra instead of an id.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.MajorDetailActivity_;
import com.velvano.eve.fragment.MajorSearchResultFragment;
import com.velvano.eve.pojo.Major;

public class MajorSearchResultItemClickListener implements View.OnClickListener {

    final MajorSearchResultFragment.ResultAdapter.MajorViewHolder holder;
    final MajorSearchResultFragment.ResultAdapter   adapter;

    public MajorSearchResultItemClickListener(MajorSearchResultFragment.ResultAdapter.MajorViewHolder holder, MajorSearchResultFragment.ResultAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the entry at this adapter position to wrap a Major; any other data
        // type there would throw ClassCastException.
        Major major = (Major) holder.adapter.fragment.items.get(holder.getAdapterPosition()).getData();
        MajorDetailActivity_.intent(holder.adapter.fragment.getActivity()).extra("major", major).start();
    }
}
