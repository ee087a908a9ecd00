/*
 * Click handler that forwards every click to onAvatarClick on the held fragment and does not use
 * the clicked view.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.MeFragment2_;

public class MeFragmentSettingsClickListener implements View.OnClickListener {
    final MeFragment2_ fragment;

    public MeFragmentSettingsClickListener(MeFragment2_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onAvatarClick();
    }
}
