/*
 * Runs the web screen's page loading: the progress bar shows while a page loads and hides when it
 * finishes. The page title is used when none was given, and js/script.js is injected into each
 * finished page.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvano.eve.activity.WebActivity;

import java.net.URISyntaxException;

public class WebPageClient extends WebViewClient{

    final WebActivity activity;

    public WebPageClient(WebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith("intent://")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // BROWSABLE is added and the explicit component and selector are cleared, so the
                // intent can only reach activities whose intent filters accept browsable links.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                // A negative request code asks for no result; a bad URI or a missing handler is
                // only logged.
                activity.startActivityIfNeeded(intent, -1);
            } catch (URISyntaxException | ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressBar.setVisibility(View.GONE);
        // Sets the toolbar title from the page only when the caller gave no title of its own.
        if (TextUtils.isEmpty(activity.webIntent.getTitle())) {
            String title = view.getTitle();
            activity.toolbar.setTitle(title);
        }
        activity.injectScript(view,"js/script.js");
    }


    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }
}
