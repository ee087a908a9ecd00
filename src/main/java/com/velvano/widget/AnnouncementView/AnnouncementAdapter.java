/*
 * Supplies the item views for the announcement bar. It holds a list of announcements that must not
 * be empty, inflates one item view at a time, fills its title with the content and its tag field
 * with the tag in brackets, and makes each view clickable with a listener given the adapter, the
 * data and the view.
 */
package com.velvano.widget.AnnouncementView;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.pojo.Announcement;

import java.util.List;

import unnamed.AnnouncementClickListener;

public class AnnouncementAdapter{

    private List<Announcement> announcements;

    /**
     * Throws on a null or empty list, so every constructed adapter has at least one item.
     */
    public AnnouncementAdapter(List<Announcement> list){
        this.announcements = list;
        if(this.announcements == null || this.announcements.isEmpty()){
            throw new RuntimeException("nothing to show");
        }
    }

    public int getCount(){
        return this.announcements == null ? 0 : this.announcements.size();
    }

    public Announcement getItem(int index){
        return this.announcements.get(index);
    }

    public View getView(AnnouncementBar bar){
        // The bar is passed as parent so the item's layout params are resolved against it, but the
        // view is not attached; the caller adds it.
        View view = LayoutInflater.from(bar.getContext()).inflate(R.layout.announcement_item, bar, false);
        return view;
    }

    public void setItem(View item, Announcement data){
        ((TextView)item.findViewById(R.id.title)).setText(data.getContent());
        ((TextView)item.findViewById(R.id.tag)).setText("["+data.getTag()+"]");

        item.setOnClickListener(new AnnouncementClickListener(this,data,item));
    }
}
