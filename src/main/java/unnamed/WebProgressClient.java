/*
 * Mirrors the WebView's load progress, a value from 0 to 100, onto the web activity's progress
 * bar, which WebPageClient shows and hides.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.velvano.eve.activity.WebActivity;

public class WebProgressClient extends WebChromeClient{

    final WebActivity activity;

    public WebProgressClient(WebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
    }
}
