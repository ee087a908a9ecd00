/*
 * Skip button handler: it marks the splash skipped, calls finishSplash, then finishes the welcome
 * activity without opening another screen.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.WelcomeActivity;

public class SkipClickListener implements View.OnClickListener{

    final WelcomeActivity activity;

    public SkipClickListener(WelcomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.skipped = true;
        activity.finishSplash();
        activity.finish();
    }
}
