/*
 * Routes any click on its view to onStartClick of the given guide activity, passing nothing about
 * which view was clicked.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.GuideActivity_;

public class GuideSkipClickListener implements View.OnClickListener {

    final GuideActivity_ activity;

    public GuideSkipClickListener(GuideActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onStartClick();
    }

}
