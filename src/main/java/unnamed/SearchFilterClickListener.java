package unnamed;

import android.view.View;

import com.velvano.eve.activity.SchoolSearchActivity_;

/**
 * Forwards a click on the filter button to the activity, which shows or hides the filter panel.
 */
public class SearchFilterClickListener implements View.OnClickListener {
    final SchoolSearchActivity_ activity;

    public SearchFilterClickListener(SchoolSearchActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openFilter();
    }
}
