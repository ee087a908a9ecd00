/*
 * On click, asks the holder's removal listener, if one is set, to remove the ad at the holder's
 * current adapter position.
 */
package unnamed;

import android.view.View;

import com.velvano.widget.viewholder.AdViewHolder;

public class CloseAdClickListener implements View.OnClickListener {

    final AdViewHolder holder;

    public CloseAdClickListener(AdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.adRemoveListener != null) holder.adRemoveListener.onRemove(holder.getAdapterPosition());
    }
}
