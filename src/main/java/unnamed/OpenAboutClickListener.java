/*
 * Opens the About screen from a preference row, using the activity reached through the view
 * holder's adapter as the context; no extras are passed.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.AboutActivity_;
import com.velvano.eve.activity.AppPreferenceActivity;

public class OpenAboutClickListener implements View.OnClickListener {
    final AppPreferenceActivity.PreferenceAdapter.PreferenceViewHolder item;
    final AppPreferenceActivity.PreferenceAdapter section;

    public OpenAboutClickListener(AppPreferenceActivity.PreferenceAdapter.PreferenceViewHolder item, AppPreferenceActivity.PreferenceAdapter section) {
        this.item = item;
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        AboutActivity_
                .intent(item.adapter.activity)
                .start();
    }
}
