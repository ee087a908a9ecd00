/*
 * Forwards each click on the bound view to the About screen's onHostSwitchClick handler, passing
 * the clicked view along unchanged.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.AboutActivity_;

public class AboutHostSwitchClickListener implements View.OnClickListener {
    final AboutActivity_ activity;

    public AboutHostSwitchClickListener(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onHostSwitchClick(v);
    }
}
