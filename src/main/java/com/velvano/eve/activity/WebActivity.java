/*
 * Shows a web page in a WebView under a toolbar, with an optional share action in the menu.
 * setupViews runs once views are bound; it falls back to wrapping the plain url extra when no
 * webIntent came, then enables JavaScript and DOM storage, sets the page and progress clients and
 * loads the URL. The share item appears only when the webIntent has a share URL, and choosing it
 * passes that URL with the title and subtitle to UmengShare. injectScript lets callers add an
 * asset script to the loaded page.
 */
package com.velvano.eve.activity;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.umeng_social_library.UmengShare;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.WebPageClient;
import unnamed.WebProgressClient;

/**
 * In-app web page. Opened with a plain "url" extra or a "webIntent" that also carries the title,
 * subtitle and the URL to share.
 */
@EActivity(R.layout.activity_web)
public class WebActivity extends EveActionBarActivity {
    /**
     * Menu.FIRST serves as the share item's id, matched again in onOptionsItemSelected.
     */
    private static final int MENU_SHARE = Menu.FIRST;

    @ViewById(R.id.toolbar)
    public Toolbar toolbar;
    @ViewById(R.id.web_progress)
    public ProgressBar progressBar;
    @ViewById(R.id.web_view)
    public WebView webView;
    @Extra("url")
    String url;
    @Extra("webIntent")
    public Intent webIntent;

    @AfterViews
    void setupViews() {
        // Without this fallback webIntent would stay null for the menu and sharing; with only url
        // given, the title and subtitle are null.
        if (webIntent == null) {
            webIntent = new Intent();
            webIntent.setUrl(url);
        }
        setActionBar(toolbar, webIntent.getTitle(), true);
        toolbar.setSubtitle(webIntent.getSubTitle());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebPageClient(this));
        webView.setWebChromeClient(new WebProgressClient(this));
        webView.loadUrl(webIntent.getUrl());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // An empty or null share URL leaves the menu without a share item.
        if (!TextUtils.isEmpty(webIntent.getShareURL())) {
            MenuItemCompat.setShowAsAction(menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, "分享"), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SHARE) {
            shareUrl(webIntent.getShareURL());
            // Returning true marks the item as handled, so the parent's handling is skipped.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @UiThread
    void shareUrl(String shareURL) {
        // Title and subtitle come from webIntent; only the URL comes from the argument.
        UmengShare.share(this, webIntent.getTitle(), webIntent.getSubTitle(), shareURL);
    }

    /**
     * Adds the asset script to the loaded page; a missing asset adds nothing.
     */
    public void injectScript(WebView view, String assetPath) {
        try {
            InputStream input = getAssets().open(assetPath);
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            input.close();
            // Base64 with no line wraps keeps the script inside one JavaScript string literal with
            // no quotes or newlines to escape; window.atob decodes it in the page before it
            // becomes the new script element's body.
            String encoded = Base64.encodeToString(buffer, Base64.NO_WRAP);
            view.loadUrl("javascript:(function(){var s=document.createElement('script');s.innerHTML=window.atob('"
                    + encoded + "');document.getElementsByTagName('head')[0].appendChild(s);})()");
        } catch (IOException e) {
            // no script in the assets
        }
    }

    @Override
    protected String getScreenName() {
        // Uses the runtime class, so an instance of WebActivity_ reports WebActivity_.
        return getClass().getSimpleName();
    }

    /**
     * What a caller passes as "webIntent": the page title, subtitle, URL and the URL to share.
     */
    public static class Intent implements Serializable {
        /**
         * Fields are package-private; callers outside the package fill them through the setters.
         * Being Serializable lets the object travel as the webIntent extra and be read back with
         * getSerializable.
         */
        String title;
        String subTitle;
        String url;
        String shareURL;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getShareURL() {
            return shareURL;
        }

        public void setShareURL(String shareURL) {
            this.shareURL = shareURL;
        }
    }
}
