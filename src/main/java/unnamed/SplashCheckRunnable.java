package unnamed;

import com.velvano.eve.activity.WelcomeActivity;

/**
 * Posted while the splash shows; each run asks the welcome screen whether it may leave yet.
 */
public class SplashCheckRunnable implements Runnable {

    final WelcomeActivity activity;

    public SplashCheckRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only delegates. Whether to check again later is decided in checkSplash.
        activity.checkSplash();
    }
}
