/*
 * Keeps one message timestamp and turns it into divider text with CommonTools.formatTime.
 */
package com.velvano.widget.model;

import com.velvano.tools.CommonTools;

/**
 * A time row between messages.
 */
public class TimeDivider {
    long time;

    public TimeDivider(long time) {
        this.time = time;
    }

    public String getFormat() {
        return CommonTools.formatTime(time);
    }
}
