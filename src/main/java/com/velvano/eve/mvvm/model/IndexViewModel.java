/*
 * Collects widgets from the user's plugins for the index screen. Only plugins that are widget
 * creators take part; each creator is asked for every widget type it counts, null widgets are
 * dropped, and the rest are sorted by weight before the view receives both the creators and the
 * widget list.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.plugin.Plugin;
import com.velvano.eve.pojo.widget.Widget;
import com.velvano.eve.pojo.widget.WidgetCreator;
import com.velvano.tools.UserHelper;
import com.velvano.widget.model.ItemData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexViewModel {
    IView view ;
    Context context ;


    public IndexViewModel(Context context, IView view) {
        this.context = context;
        this.view = view;
    }



    public void loadWidget(){
        List<Plugin> plugins = UserHelper.getUserPlugins(context);
        List<WidgetCreator> creators = new ArrayList<WidgetCreator>();
        for (Plugin p : plugins) {
            if (p instanceof WidgetCreator) {
                creators.add((WidgetCreator) p);
            }
        }
        List<ItemData> widgets = new ArrayList<ItemData>();
        for (WidgetCreator creator : creators) {
            for (int i = 0; i < creator.getWidgetTypeCount(); i++) {
                Widget widget = creator.getWidget(context, i);
                if (widget != null) {
                    // The item type packs the creator id above the low eight bits and the widget
                    // type into them; creator id 3 with widget type 2 gives 3 << 8 | 2 = 770.
                    widgets.add(new ItemData((creator.getWidgetCreatorId() << 8) | (creator.getWidgetType(i)), widget));
                }
            }
        }
        Collections.sort(widgets, new WidgetComparator());
        view.showWidget(creators, widgets);
    }

    public interface IView {
        void showWidget(List<WidgetCreator> creators, List<ItemData> widgets);
    }

    class WidgetComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareWeights((ItemData) o1, (ItemData) o2);
        }

        public int compareWeights(ItemData w1, ItemData w2) {
            Widget wd1 = (Widget) w1.getData();
            Widget wd2 = (Widget) w2.getData();
            // Ascending weight, so a widget with weight 1 is placed before one with weight 5.
            return wd1.getWeight() - wd2.getWeight();
        }

    }
}
