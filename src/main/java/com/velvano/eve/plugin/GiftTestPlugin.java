/*
 * Plugin keyed "gift_test" that supplies a fixed Chinese title and, on each createFragment call, a
 * fragment built from GiftTestFragment_'s builder.
 */
package com.velvano.eve.plugin;

import android.support.v4.app.Fragment;

import com.velvano.eve.fragment.GiftTestFragment_;

public class GiftTestPlugin extends FragmentPlugin {
    @Override
    public String getTitle() {
        return "天赋测评";
    }

    @Override
    public Fragment createFragment() {
        return GiftTestFragment_.builder().build();
    }

    @Override
    public String getKey() {
        return "gift_test";
    }
}
