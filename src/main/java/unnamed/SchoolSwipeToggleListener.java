/*
 * Toggles a followed-school row's swipe layout on click, closing it when fully open and opening it
 * from any other status; it works like the major-row toggle but for school holders.
 */
package unnamed;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.velvano.eve.fragment.SchoolFragment;

public class SchoolSwipeToggleListener implements View.OnClickListener {
    final SchoolFragment.SchoolAdapter.SchoolItemHolder viewHolder;
    final SchoolFragment.SchoolAdapter adapter;

    public SchoolSwipeToggleListener(SchoolFragment.SchoolAdapter.SchoolItemHolder viewHolder, SchoolFragment.SchoolAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        SwipeLayout mSwipeLayout = viewHolder.swipeLayout;
        if (mSwipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
            mSwipeLayout.close();
        } else {
            mSwipeLayout.open();
        }
    }
}
