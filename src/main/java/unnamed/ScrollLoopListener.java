/*
 * Finishes one step of the announcement bar's scroll loop. When the slide ends, offsets are reset
 * and the first child is refilled with the next item and moved behind the visible one.
 */
package unnamed;

import android.view.View;

import com.velvano.widget.AnnouncementView.AnnouncementBar;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

public class ScrollLoopListener extends AnimatorListenerAdapter {

    final AnnouncementBar bar;

    public ScrollLoopListener(AnnouncementBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Both views return to translation 0 so the reordered children sit at their laid-out
        // positions.
        AnnouncementBar.getCurrentView(bar).setTranslationY(0);
        AnnouncementBar.getNextView(bar).setTranslationY(0);
        View view = bar.getChildAt(0);
        AnnouncementBar.incrementIndex(bar);
        // The index is taken modulo the item count, so the loop wraps: with 3 items and an index
        // of 3, item 0 is shown again.
        AnnouncementBar.getBarAdapter(bar).setItem(view, AnnouncementBar.getBarAdapter(bar).getItem(AnnouncementBar.getIndex(bar) % AnnouncementBar.getBarAdapter(bar).getCount()));
        bar.removeView(view);
        // Once the first child is removed, the old second child becomes first, and re-adding at
        // index 1 makes the refilled view the next one.
        bar.addView(view, 1);
    }
}
