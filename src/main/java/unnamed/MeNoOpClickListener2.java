/*
 * Consumes clicks on a user-settings row with no effect. The holder and adapter passed to the
 * constructor are stored, but onClick never reads them.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.MeFragment;

public class MeNoOpClickListener2 implements View.OnClickListener{

    final MeFragment.SettingsAdapter.UserSettingsViewHolder holder;
    final MeFragment.SettingsAdapter adapter;

    public MeNoOpClickListener2(MeFragment.SettingsAdapter.UserSettingsViewHolder holder, MeFragment.SettingsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // do nothing
    }
}
