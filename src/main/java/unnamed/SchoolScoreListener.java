package unnamed;

import com.velvano.eve.activity.SchoolScoreActivity;
import com.velvano.eve.mvvm.model.SchoolScoreActivityViewModel;
import com.velvano.eve.pojo.ScoreLine;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

/**
 * Fills the school score list with loaded score lines. Each line becomes a type 3 row inserted
 * before the list's last row. A null or empty result replaces the whole list with a single type 2
 * row, and errors are shown as a toast.
 */
public class SchoolScoreListener implements SchoolScoreActivityViewModel.ReadSchoolScoreListener {

    final SchoolScoreActivity activity;

    public SchoolScoreListener(SchoolScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getSchoolScores(List<ScoreLine> schoolScoreItemList) {
        if (schoolScoreItemList != null && !schoolScoreItemList.isEmpty()) {
            for (ScoreLine school : schoolScoreItemList) {
                // Inserting at size minus one keeps the existing last row at the end. With rows
                // [A, B] and lines X and Y, the list becomes [A, X, Y, B]. The list must already
                // hold a row here, or the index would be -1.
                activity.items.add(activity.items.size() - 1, new ItemData(3, school));
                activity.recyclerView.getAdapter().notifyDataSetChanged();
            }
        } else {
            activity.items.clear();
            activity.items.add(new ItemData(2, null));
            // The adapter is refreshed once in this branch, after the list has been rebuilt.
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    @Override
    public void error(String msg) {
        NotificationHelper.toast(activity, msg);
    }
}
