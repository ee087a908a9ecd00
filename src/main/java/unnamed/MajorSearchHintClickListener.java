/*
 * Hands the tapped search hint to the hint fragment's listener. It looks up the hint string in the
 * fragment's hints list by the row's adapter position.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.MajorSearchHintFragment;

public class MajorSearchHintClickListener implements View.OnClickListener {

    final MajorSearchHintFragment.SearchHintAdapter.SearchHintViewHolder holder;
    final MajorSearchHintFragment.SearchHintAdapter    adapter;

    public MajorSearchHintClickListener(MajorSearchHintFragment.SearchHintAdapter.SearchHintViewHolder holder, MajorSearchHintFragment.SearchHintAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, the tap is ignored and the hints list is never read.
        if (holder.adapter.fragment.listener != null) {
            String hint = holder.adapter.fragment.hints.get(holder.getAdapterPosition());
            holder.adapter.fragment.listener.onHintSelected(hint);
        }
    }
}
