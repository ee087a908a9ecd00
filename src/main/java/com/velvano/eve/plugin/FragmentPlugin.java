/*
 * Plugin variant that supplies a page: a title string and a newly created Fragment.
 */
package com.velvano.eve.plugin;

import android.support.v4.app.Fragment;

public abstract class FragmentPlugin extends Plugin {

    /**
     * 返回标题
     */
    public abstract String getTitle();

    /**
     * 创建一个Fragment
     */
    public abstract Fragment createFragment();
}
