/*
 * Starts reading the next page of themes when the list is scrolled far enough that its last row is
 * visible. It reads the activity's item list and view model, and hands the activity's own read
 * listener to the read. No read starts while one is already loading or after the last page.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.activity.PickThemeActivity;

/**
 * Reads the next page of themes once the trailing loading row comes into view.
 */
public class ThemeScrollListener extends RecyclerView.OnScrollListener {
    final PickThemeActivity activity;

    public ThemeScrollListener(PickThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (activity.themeViewModel.isLoading() || activity.themeViewModel.isEnd())
            return;
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The last visible index is compared with the index of the last row. For example, with 20
        // items the read starts once row 19 is visible. The cast requires the list to use a
        // LinearLayoutManager.
        if (manager.findLastVisibleItemPosition() == activity.items.size() - 1)
            activity.themeViewModel.readThemes(activity.readThemesListener);
    }
}
