/*
 * Toggles the school detail app bar. A click expands it with animation when the activity's
 * expanded flag is false, and collapses it otherwise.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.SchoolDetailActivity;

public class SchoolDetailExpandClickListener implements View.OnClickListener {

    final SchoolDetailActivity activity;

    public SchoolDetailExpandClickListener(SchoolDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.appBar.setExpanded(!activity.expanded, true);
    }
}
