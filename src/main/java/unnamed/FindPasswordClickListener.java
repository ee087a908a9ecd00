/*
 * Forwards any click on the view it is attached to onNextClicked of the given find-password
 * activity, ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.FindPasswordActivity_;

public class FindPasswordClickListener implements View.OnClickListener {

    final FindPasswordActivity_ activity;

    public FindPasswordClickListener(FindPasswordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNextClicked();
    }

}
