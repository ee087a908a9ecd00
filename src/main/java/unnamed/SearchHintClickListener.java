/*
 * Hands the tapped search hint to the hint fragment's listener. The hint is read from the
 * fragment's hints list at the holder's position at click time. Nothing happens without a
 * listener, or when the position is -1 or past the end of the list.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.SchoolSearchHintFragment;
import com.velvano.eve.pojo.PromptInfo;

public class SearchHintClickListener implements View.OnClickListener {
    final SchoolSearchHintFragment.HintAdapter.HintViewHolder holder;
    final SchoolSearchHintFragment.HintAdapter parent;

    public SearchHintClickListener(SchoolSearchHintFragment.HintAdapter.HintViewHolder holder, SchoolSearchHintFragment.HintAdapter parent) {
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.fragment.listener != null) {
            int pos = holder.getAdapterPosition();
            if (pos >= 0 && pos < holder.adapter.fragment.hints.size()) {
                PromptInfo promptInfo = holder.adapter.fragment.hints.get(pos);
                holder.adapter.fragment.listener.onHintSelected(promptInfo);
            }
        }
    }
}
