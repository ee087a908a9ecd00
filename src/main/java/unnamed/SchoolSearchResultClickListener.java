/*
 * Forwards a click on its view to the search result fragment's onBannerCloseClick handler; the
 * clicked view and its state are ignored.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.SchoolSearchResultFragment_;

public class SchoolSearchResultClickListener implements View.OnClickListener {
    final SchoolSearchResultFragment_ fragment;

    public SchoolSearchResultClickListener(SchoolSearchResultFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onBannerCloseClick();
    }
}
