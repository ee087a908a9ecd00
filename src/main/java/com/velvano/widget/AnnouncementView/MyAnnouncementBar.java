/*
 * A LinearLayout subclass that adds no behavior; its three constructors only pass their arguments
 * to the matching LinearLayout constructors, so it can be built in code or inflated from XML.
 */
package com.velvano.widget.AnnouncementView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyAnnouncementBar extends LinearLayout {
    public MyAnnouncementBar(Context context) {
        super(context);
    }

    public MyAnnouncementBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAnnouncementBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
