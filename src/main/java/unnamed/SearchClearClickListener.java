/*
 * Forwards any click to the search activity's clear method; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.SchoolSearchActivity_;

public class SearchClearClickListener implements View.OnClickListener {

    final SchoolSearchActivity_ activity;

    public SearchClearClickListener(SchoolSearchActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clear();
    }
}
