/*
 * Opens a major's detail screen from the nearby-majors list, passing only the hash id of the
 * tapped entry.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.MajorDetailActivity_;
import com.velvano.eve.fragment.MajorNearFragment;
import com.velvano.eve.pojo.NearMajor;

public class NearMajorClickListener implements View.OnClickListener {

    final MajorNearFragment.NearMajorAdapter.NearMajorViewHolder holder;
    final MajorNearFragment.NearMajorAdapter                      adapter;

    public NearMajorClickListener(MajorNearFragment.NearMajorAdapter.NearMajorViewHolder holder, MajorNearFragment.NearMajorAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // A position of -1 from an unbound row, or one past a nearMajors list that has shrunk,
        // returns early instead of throwing IndexOutOfBoundsException.
        if(position < 0 || position >= holder.adapter.fragment.nearMajors.size()) return;
        NearMajor major =  holder.adapter.fragment.nearMajors.get(position);
        MajorDetailActivity_.intent(holder.adapter.fragment).extra("majorHashId", major.getNearMajorHashId()).start();
    }
}
