/*
 * Starts app sharing through the settings fragment's view model when the row is clicked. It
 * reaches the fragment through the holder's adapter reference, not its own adapter field.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.MeFragment;

public class MeShareAppClickListener implements View.OnClickListener {
    final MeFragment.SettingsAdapter.AppViewHolder  holder;
    final MeFragment.SettingsAdapter adapter;

    public MeShareAppClickListener(MeFragment.SettingsAdapter.AppViewHolder holder, MeFragment.SettingsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.fragment.viewModel.shareApp();
    }
}
