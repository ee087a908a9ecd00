/*
 * Opens the advertisement's link when tapped: it marks the splash skipped, calls finishSplash,
 * starts the web screen with the URL in the "url" extra, then finishes the welcome activity.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.velvano.eve.activity.WebActivity_;
import com.velvano.eve.activity.WelcomeActivity;

public class AdvertisementClickListener implements View.OnClickListener{

    final WelcomeActivity activity;

    public AdvertisementClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps before an advertisement with a non-empty URL has loaded are ignored.
        if (activity.advertisement != null && !TextUtils.isEmpty(activity.advertisement.getUrl())) {
            activity.skipped = true;
            activity.finishSplash();
            WebActivity_.intent(activity).extra("url", activity.advertisement.getUrl()).start();
            activity.finish();
        }
    }
}
