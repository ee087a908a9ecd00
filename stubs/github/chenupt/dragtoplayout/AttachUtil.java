// Stand-in for DragTopLayout's github.chenupt.dragtoplayout.AttachUtil (not served by Maven
// Central): tells whether a list is scrolled to its top.
package github.chenupt.dragtoplayout;

import android.support.v7.widget.RecyclerView;

public class AttachUtil {
    /**
     * True when the list cannot scroll further up, that is its first item shows in full (or it is
     * empty).
     */
    public static boolean isRecyclerViewAttach(RecyclerView recyclerView) {
        return !recyclerView.canScrollVertically(-1);
    }
}
