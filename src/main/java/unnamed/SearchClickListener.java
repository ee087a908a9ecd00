/*
 * On click, asks the school search activity to make its hints visible; the clicked view is not
 * used.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.SchoolSearchActivity;

public class SearchClickListener implements View.OnClickListener {

    final SchoolSearchActivity activity;

    public SearchClickListener(SchoolSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setHintVisible(true);
    }
}
