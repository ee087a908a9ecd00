/*
 * Plugin keyed "index" that supplies a fixed Chinese title and, on each createFragment call, a
 * fragment built from IndexFragment_'s builder.
 */
package com.velvano.eve.plugin;

import android.support.v4.app.Fragment;

import com.velvano.eve.fragment.IndexFragment_;

public class IndexPlugin extends FragmentPlugin {
    @Override
    public String getTitle() {
        return "首页";
    }

    @Override
    public Fragment createFragment() {
        return IndexFragment_.builder().build();
    }

    @Override
    public String getKey() {
        return "index";
    }
}
