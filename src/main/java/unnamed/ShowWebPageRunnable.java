/*
 * Wraps a call to the web activity's shareUrlSuper with a fixed URL, so the call can be posted or
 * scheduled to run later.
 */
package unnamed;

import com.velvano.eve.activity.WebActivity_;

public class ShowWebPageRunnable implements Runnable{

    final WebActivity_ activity;
    final String url;

    public ShowWebPageRunnable(WebActivity_ activity,String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.shareUrlSuper(url);
    }
}
