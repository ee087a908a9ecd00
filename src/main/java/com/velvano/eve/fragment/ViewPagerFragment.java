/*
 * Callback for fragments shown as pages, run when their page becomes selected.
 */
package com.velvano.eve.fragment;

public interface ViewPagerFragment {
    /**
     * 当前fragment页被选中时调用
     */
    void onPagerSelected();
}
