/*
 * Keeps the activity's item list up to date as pages of themes arrive, and redraws the whole list
 * after each page. Page 1 clears the list and seeds it with a type-2 row. Each theme is inserted
 * at size()-1, so themes keep their order and the type-2 row stays last.
 */
package unnamed;

import com.velvano.eve.activity.PickThemeActivity;
import com.velvano.eve.mvvm.model.ThemeViewModel;
import com.velvano.eve.pojo.Theme;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

/**
 * Puts each page of themes before the trailing loading row; page 1 starts the list again.
 */
public class ReadThemesCallback implements ThemeViewModel.ReadThemesListener {
    final PickThemeActivity activity;

    public ReadThemesCallback(PickThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Theme> themes, int pageNumber) {
        if (pageNumber == 1) {
            activity.items.clear();
            activity.items.add(new ItemData(2, null));
        }
        for (Theme theme : themes) {
            activity.items.add(activity.items.size() - 1, new ItemData(1, theme));
        }
        // A type-3 row is inserted before the last row when items.isEmptyOfType(1) reports true;
        // e.g. page 1 with no themes gives [type 3, type 2].
        if (activity.items.isEmptyOfType(1)) {
            activity.items.add(activity.items.size() - 1, new ItemData(3, null));
        }
        activity.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onError(String errorMsg, int pageNumber) {
        NotificationHelper.toast(activity, errorMsg);
    }
}
