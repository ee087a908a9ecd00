/*
 * Passes the tapped province to the fragment's listener, taking it from the fragment's provinces
 * array at the holder's adapter position. When no listener is set, the tap is ignored.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.SchoolScoreProvinceFilterFragment;

public class ProvinceFilterClickListener implements View.OnClickListener {
    final SchoolScoreProvinceFilterFragment.ProvinceAdapter.ProvinceViewHolder holder;
    final SchoolScoreProvinceFilterFragment.ProvinceAdapter parent;


    public ProvinceFilterClickListener(SchoolScoreProvinceFilterFragment.ProvinceAdapter.ProvinceViewHolder holder, SchoolScoreProvinceFilterFragment.ProvinceAdapter parent) {
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.fragment.listener != null) {
            // The position is read at click time, so it follows rows that moved after they were
            // bound.
            holder.adapter.fragment.listener.onProvinceSelected(holder.adapter.fragment.provinces[holder.getAdapterPosition()]);
        }
    }
}
