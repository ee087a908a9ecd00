/*
 * Toggles a followed-major row's swipe layout on click: a row whose status is Open is closed, and
 * a row in any other status is opened.
 */
package unnamed;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.velvano.eve.fragment.SchoolFragment;

public class MajorSwipeToggleListener implements View.OnClickListener {
    final SchoolFragment.SchoolAdapter.MajorItemHolder viewHolder;
    final SchoolFragment.SchoolAdapter adapter;

    public MajorSwipeToggleListener(SchoolFragment.SchoolAdapter.MajorItemHolder viewHolder, SchoolFragment.SchoolAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (viewHolder.swipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
            viewHolder.swipeLayout.close();
        } else {
            viewHolder.swipeLayout.open();
        }
    }
}
