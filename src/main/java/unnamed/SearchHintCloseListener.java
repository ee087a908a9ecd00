/*
 * Forwards a tap on its view to the search hint fragment's onCancelClicked.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.SchoolSearchHintFragment_;

public class SearchHintCloseListener implements View.OnClickListener {
    final SchoolSearchHintFragment_ fragment;

    public SearchHintCloseListener(SchoolSearchHintFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCancelClicked();
    }
}
