/*
 * Forwards any click on the view it is attached to onSubmitClicked of the given new-password
 * activity, ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.FindPasswordNewActivity_;

public class FindPasswordNewClickListener implements View.OnClickListener {

    final FindPasswordNewActivity_ activity;

    public FindPasswordNewClickListener(FindPasswordNewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSubmitClicked();
    }

}
