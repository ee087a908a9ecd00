/*
 * Starts a version check through the preference activity's view model when the row is clicked,
 * reaching the activity via the view holder's adapter.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.AppPreferenceActivity;

public class CheckVersionClickListener implements View.OnClickListener {
    final AppPreferenceActivity.PreferenceAdapter.PreferenceViewHolder item;
    final AppPreferenceActivity.PreferenceAdapter section;

    public CheckVersionClickListener(AppPreferenceActivity.PreferenceAdapter.PreferenceViewHolder item, AppPreferenceActivity.PreferenceAdapter section) {
        this.item = item;
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        // Every click from this row passes true to checkVersion.
        item.adapter.activity.viewModel.checkVersion(true);
    }
}
