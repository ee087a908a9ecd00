/*
 * Forwards a tap on its view to the subject filter fragment's onCancelClicked and does nothing
 * else.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.SchoolScoreSubjectFilterFragment_;

public class SubjectFilterCloseListener implements View.OnClickListener {
    final SchoolScoreSubjectFilterFragment_ fragment;

    public SubjectFilterCloseListener(SchoolScoreSubjectFilterFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCancelClicked();
    }
}
