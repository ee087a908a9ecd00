package com.velvano.tools;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date format that shows recent times in words: "刚刚" within a minute, "N分钟前" within an hour;
 * today and yesterday use the recent pattern with "@" as the day word ("@ HH:mm" gives
 * "今天 09:30", "@" gives "昨天"). Older dates use the full pattern.
 */
public class PrettyDateFormat extends SimpleDateFormat {

    private final String recentPattern;

    public PrettyDateFormat(String recentPattern, String pattern) {
        super(pattern);
        this.recentPattern = recentPattern;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        // Read once, so every check below compares against the same instant.
        long now = System.currentTimeMillis();
        long diff = now - date.getTime();
        // diff >= 0 keeps future dates out of the word forms; they fall through to the day checks.
        if (diff >= 0 && diff < 60 * 1000L) {
            return toAppendTo.append("刚刚");
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            // Whole minutes, rounded down: 119 seconds gives "1分钟前".
            return toAppendTo.append(diff / (60 * 1000L)).append("分钟前");
        }
        // Local midnight in the default time zone starts today's range.
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long dayStart = today.getTimeInMillis();
        String day = null;
        // "Today" is midnight plus 24 hours, so a later time today also gets "今天".
        if (date.getTime() >= dayStart && date.getTime() < dayStart + 24 * 60 * 60 * 1000L) {
            day = "今天";
        } else if (date.getTime() >= dayStart - 24 * 60 * 60 * 1000L && date.getTime() < dayStart) {
            day = "昨天";
        }
        if (day != null) {
            // Quoting the day word makes SimpleDateFormat print it as text instead of reading its
            // characters as pattern letters. Every "@" in the pattern is replaced.
            return toAppendTo.append(new SimpleDateFormat(recentPattern.replace("@", "'" + day + "'")).format(date));
        }
        // The FieldPosition is honoured only on this branch.
        return super.format(date, toAppendTo, pos);
    }
}
