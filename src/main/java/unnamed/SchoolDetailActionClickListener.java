/*
 * Forwards any click to the school detail activity's openQuest method; the clicked view is not
 * used.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.SchoolDetailActivity;

public class SchoolDetailActionClickListener implements View.OnClickListener {

    final SchoolDetailActivity activity;

    public SchoolDetailActionClickListener(SchoolDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openQuest();
    }
}
