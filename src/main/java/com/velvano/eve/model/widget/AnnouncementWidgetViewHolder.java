/*
 * RecyclerView holder that, when constructed, finds the AnnouncementBar inside the given row view
 * and keeps it in a public field for the adapter to fill.
 */
package com.velvano.eve.model.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvano.eve.R;
import com.velvano.widget.AnnouncementView.AnnouncementBar;

public class AnnouncementWidgetViewHolder extends RecyclerView.ViewHolder {
    public AnnouncementBar announcementBar;
    public AnnouncementWidgetViewHolder(View view){
        super(view);
        announcementBar = (AnnouncementBar) view.findViewById(R.id.announcementBar);
    }
}
