/*
 * Forwards any click on its view to the held fragment's onCancelClicked, with no other logic.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.MajorSearchHintFragment_;

public class MajorSearchHintFragmentClickListener implements View.OnClickListener {

    final MajorSearchHintFragment_ fragment;

    public MajorSearchHintFragmentClickListener(MajorSearchHintFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCancelClicked();
    }
}
