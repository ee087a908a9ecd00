/*
 * getPluginList keeps the user's plugins that are FragmentPlugins, in their order, and passes the
 * list to the IView within the same call. An empty list is passed as it is when none qualify.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.plugin.FragmentPlugin;
import com.velvano.eve.plugin.Plugin;
import com.velvano.tools.UserHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the pages of the main pager: the user's plugins that bring a fragment, in their order.
 */
public class MicroyanFragmentViewModel {
    Context context;
    /**
     * The view is held for the model's lifetime and receives every plugin list.
     */
    IView view;

    public MicroyanFragmentViewModel(Context context, IView view) {
        this.context = context;
        this.view = view;
    }

    public void getPluginList() {
        List<FragmentPlugin> plugins = new ArrayList<FragmentPlugin>();
        for (Plugin p : UserHelper.getUserPlugins(context)) {
            if (p instanceof FragmentPlugin) {
                plugins.add((FragmentPlugin) p);
            }
        }
        view.showPluginList(plugins);
    }

    public interface IView {
        void showPluginList(List<FragmentPlugin> plugins);
    }
}
