/*
 * Gives each live-broadcast state a display label and converts the states to NameValue pairs of
 * label and constant name.
 */
package com.velvano.eve.pojo;

import java.util.ArrayList;
import java.util.List;

//直播状态
public enum LiveStatus {
    //直播结束
    End("直播结束"),
    //等待直播
    Wait("等待直播"),
    //直播中
    Living("直播中");

    String name;

    LiveStatus(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Changes the label on the shared constant, so every later read in the process sees it.
     */
    public void setName(String name) {
        this.name = name;
    }

    public static List<NameValue> getNameValues() {
        List<NameValue> result = new ArrayList<NameValue>();
        // Follows declaration order: End, Wait, Living.
        for (LiveStatus liveStatus : LiveStatus.values()) {
            result.add(new NameValue(liveStatus.getName(), liveStatus.name()));
        }
        return result;
    }

    public NameValue getNameValue() {
        return new NameValue(name, name());
    }
}
