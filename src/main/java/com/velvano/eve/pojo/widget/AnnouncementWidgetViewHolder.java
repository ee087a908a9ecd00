/*
 * Recycler row holder that takes an already inflated view and looks up its AnnouncementBar once,
 * so binding code can reach it directly through the public field.
 */
package com.velvano.eve.pojo.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvano.eve.R;
import com.velvano.widget.AnnouncementView.AnnouncementBar;

public class AnnouncementWidgetViewHolder extends RecyclerView.ViewHolder {
    public AnnouncementBar announcementBar;

    public AnnouncementWidgetViewHolder(View itemView) {
        super(itemView);
        announcementBar = (AnnouncementBar)itemView.findViewById(R.id.announcementBar);
    }
}
