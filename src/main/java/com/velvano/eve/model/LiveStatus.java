/*
 * Three states of a live broadcast, each with a Chinese display label. getNameValues and
 * getNameValue expose them as label and constant-name pairs, in declaration order.
 */
package com.velvano.eve.model;

import java.util.ArrayList;
import java.util.List;

public enum LiveStatus {
    End("直播结束"), Wait("等待直播"), Living("直播中");
    String name;

    LiveStatus(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Changes the label on the shared constant for the rest of the process.
     */
    public void setName(String name) {
        this.name = name;
    }

    public static List<NameValue> getNameValues() {
        List<NameValue> nameValues = new ArrayList<NameValue>();
        for (LiveStatus liveStatus : LiveStatus.values()) {
            nameValues.add(new NameValue(liveStatus.getName(), liveStatus.name()));
        }
        return nameValues;
    }

    public NameValue getNameValue() {
        return new NameValue(name, name());
    }
}
