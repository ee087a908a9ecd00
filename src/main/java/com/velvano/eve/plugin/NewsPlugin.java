/*
 * Plugin keyed "news" that supplies a fixed Chinese title and, on each createFragment call, a
 * fragment built from NewsListFragment_'s builder.
 */
package com.velvano.eve.plugin;

import android.support.v4.app.Fragment;

import com.velvano.eve.fragment.NewsListFragment_;

public class NewsPlugin extends FragmentPlugin {
    @Override
    public String getTitle() {
        return "资讯";
    }

    @Override
    public Fragment createFragment() {
        return NewsListFragment_.builder().build();
    }

    @Override
    public String getKey() {
        return "news";
    }
}
