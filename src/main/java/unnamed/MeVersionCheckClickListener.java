/*
 * Runs a version check through the settings fragment's view model on each click, always passing
 * true to checkVersion. It reaches the fragment through holder.adapter.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.MeFragment;

public class MeVersionCheckClickListener implements View.OnClickListener {

    final MeFragment.SettingsAdapter.AppViewHolder  holder;
    final MeFragment.SettingsAdapter adapter;

    public MeVersionCheckClickListener(MeFragment.SettingsAdapter.AppViewHolder holder, MeFragment.SettingsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {
        holder.adapter.fragment.viewModel.checkVersion(true);
    }
}
