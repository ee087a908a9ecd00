package com.velvano.tools;

import java.util.Date;

/**
 * The Class CommonTools.
 */
public class CommonTools {

    /** The Constant TAG. */
    private static final String TAG = CommonTools.class.getName();

    /** The date format. */
    private static PrettyDateFormat dateFormat;

    /**
     * Gets the date format.
     *
     * @return the date format
     */
    private static PrettyDateFormat getDateFormat() {
        // Lazily created and shared; the check is not synchronized, so two threads may each create
        // one.
        if (dateFormat == null) {
            dateFormat = new PrettyDateFormat("@", "yyyy-MM-dd HH:mm");
        }
        return dateFormat;
    }

    /**
     * 简单格式时间.
     *
     * @param dateInMillis the date in millis
     * @return the string
     */
    public static String simpleFormatTime(long dateInMillis) {
        // A new formatter is built on every call rather than cached like the full date format.
        PrettyDateFormat pdf = new PrettyDateFormat("@", "MM-dd");
        return pdf.format(dateInMillis);
    }

    /**
     * 格式化时间.
     *
     * @param dateInMillis 时间戳
     * @return dateString String
     */
    public static String formatTime(long dateInMillis) {
        // Wrapped in a Date here, whereas simpleFormatTime passes the raw millis to format.
        Date date = new Date(dateInMillis);
        return getDateFormat().format(date);
    }

}
