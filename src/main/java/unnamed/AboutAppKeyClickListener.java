/*
 * Forwards each click on the bound view to the About screen's onAppKeyClick handler, passing the
 * clicked view along unchanged.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.AboutActivity_;

public class AboutAppKeyClickListener implements View.OnClickListener {
    final AboutActivity_ activity;

    public AboutAppKeyClickListener(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAppKeyClick(v);
    }
}
