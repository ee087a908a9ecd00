/*
 * A widget carrying a replaceable list of announcements. Its weight is fixed at 5, below the 30 of
 * SchoolHotWidget and the 40 of TopicWidget.
 */
package com.velvano.eve.pojo.widget;

import com.velvano.eve.pojo.Announcement;

import java.util.List;

/**
 * Widget holding the announcements to scroll, with weight 5.
 */
public class AnnouncementWidget extends Widget {
    List<Announcement> announcements;

    public List<Announcement> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<Announcement> announcements) {
        this.announcements = announcements;
    }

    @Override
    public int getWeight() {
        return 5;
    }
}
