/*
 * Handles the result of the province filter fragment for a score filter panel. Picking a province
 * stores it on the activity, shows its name in the summary, reloads the scores and then closes the
 * panel. Cancelling only closes the panel.
 */
package unnamed;

import com.velvano.eve.activity.SchoolScoreActivity;
import com.velvano.eve.fragment.SchoolScoreProvinceFilterFragment;
import com.velvano.eve.pojo.Province;

public class ProvinceFilterCallback implements SchoolScoreProvinceFilterFragment.ProvinceFilterListener {

    final SchoolScoreActivity.ScoreFilterPanel holder;

    public ProvinceFilterCallback(SchoolScoreActivity.ScoreFilterPanel holder) {
        this.holder = holder;
    }

    @Override
    public void onProvinceSelected(Province province) {
        holder.activity.province = province;
        holder.summary.setText(province.getName());
        holder.activity.loadScores();
        // Closing the panel goes through the panel's own click listener on its container, the same
        // path a tap on the panel takes.
        holder.clickListener.onClick(holder.container);
    }

    @Override
    public void cancel() {
        holder.clickListener.onClick(holder.container);
    }
}
