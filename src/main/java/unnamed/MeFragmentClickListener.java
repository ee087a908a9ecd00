/*
 * Click handler that forwards every click to the held fragment's onLoginButtonClick and ignores
 * which view was clicked.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.MeFragment_;

public class MeFragmentClickListener implements View.OnClickListener {
    final MeFragment_ fragment;

    public MeFragmentClickListener(MeFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onLoginButtonClick();
    }
}
