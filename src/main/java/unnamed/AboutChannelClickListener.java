/*
 * Forwards each click on the bound view to the About screen's onChannelClick handler, passing the
 * clicked view along unchanged.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.AboutActivity_;

public class AboutChannelClickListener implements View.OnClickListener {
    final AboutActivity_ activity;

    public AboutChannelClickListener(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onChannelClick(v);
    }
}
