/*
 * Runs the share action of the preference activity's view model when the row is clicked, reaching
 * the activity through the view holder's adapter.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.AppPreferenceActivity;

public class ShareAppClickListener implements View.OnClickListener {
    final AppPreferenceActivity.PreferenceAdapter.PreferenceViewHolder item;
    final AppPreferenceActivity.PreferenceAdapter section;

    public ShareAppClickListener(AppPreferenceActivity.PreferenceAdapter.PreferenceViewHolder item, AppPreferenceActivity.PreferenceAdapter section) {
        this.item = item;
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        item.adapter.activity.viewModel.shareApp();
    }
}
