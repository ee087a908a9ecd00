/*
 * Opens the about screen from a settings row, starting it from the fragment reached through
 * holder.adapter rather than the stored adapter field.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.AboutActivity_;
import com.velvano.eve.fragment.MeFragment;

public class MeAboutClickListener implements View.OnClickListener {

    final MeFragment.SettingsAdapter.AppViewHolder  holder;
    final MeFragment.SettingsAdapter adapter;

    public MeAboutClickListener(MeFragment.SettingsAdapter.AppViewHolder holder, MeFragment.SettingsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AboutActivity_.intent(holder.adapter.fragment).start();
    }
}
