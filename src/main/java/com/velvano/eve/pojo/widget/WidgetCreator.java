/*
 * Declares what a widget source supplies: holders per type index, Widget instances, binding a
 * widget to a holder, its id and type count.
 */
package com.velvano.eve.pojo.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface WidgetCreator {
    RecyclerView.ViewHolder onCreateWidgetViewHolder(ViewGroup viewGroup, int i);

    Widget getWidget(Context context, int i);

    void onBindWidgetViewHolder(Context context, RecyclerView.ViewHolder viewHolder, Widget widget, int i);

    int getWidgetCreatorId();

    int getWidgetTypeCount();

    int getWidgetType(int i);
}
