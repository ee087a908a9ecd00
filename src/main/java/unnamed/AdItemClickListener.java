/*
 * Opens the advertisement bound to an ad view holder in the in-app web activity when the item is
 * clicked.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.activity.WebActivity_;
import com.velvano.widget.viewholder.AdViewHolder;

public class AdItemClickListener implements View.OnClickListener {

    final AdViewHolder holder;
    final ViewGroup group;

    public AdItemClickListener(AdViewHolder holder, ViewGroup group) {
        this.holder = holder;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // A holder with no advertisement makes the click a no-op; the group is used only for its
        // context, and the URL travels under the extra key "url".
        if (holder.advertisement != null) WebActivity_.intent(group.getContext()).extra("url", holder.advertisement.getUrl()).start();
    }
}
