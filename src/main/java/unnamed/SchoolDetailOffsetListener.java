package unnamed;

import android.support.design.widget.AppBarLayout;

import com.velvano.eve.activity.SchoolDetailActivity;

/**
 * Follows the app bar's scroll offset for the school detail activity. It keeps the expanded flag
 * current, sets expanded only at offset 0, and rebuilds the options menu when the offset crosses
 * the negative app bar height.
 */
public class SchoolDetailOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    final SchoolDetailActivity activity;

    public SchoolDetailOffsetListener(SchoolDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        activity.expanded = verticalOffset == 0;

        // Each branch also checks the current flag, so the menu is invalidated once per crossing,
        // not on every offset. With appBarHeight 200, an offset of -250 clears collapsed and -150
        // sets it. An offset of exactly -200 changes nothing.
        if (verticalOffset < -activity.appBarHeight && activity.collapsed) {
            activity.collapsed = false;
            activity.supportInvalidateOptionsMenu();
        } else if (verticalOffset > -activity.appBarHeight && !activity.collapsed) {
            activity.collapsed = true;
            activity.supportInvalidateOptionsMenu();
        }
    }
}
