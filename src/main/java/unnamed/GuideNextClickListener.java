/*
 * Routes any click on its view to onSkipClick of the given guide activity, passing nothing about
 * which view was clicked.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.GuideActivity_;

public class GuideNextClickListener implements View.OnClickListener {

    final GuideActivity_ activity;

    public GuideNextClickListener(GuideActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSkipClick();
    }

}
