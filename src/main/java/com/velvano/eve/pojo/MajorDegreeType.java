/*
 * Two degree levels, each with a display label and an int code. Their NameValue pairs carry the
 * label and the code as a string.
 */
package com.velvano.eve.pojo;

import java.util.ArrayList;
import java.util.List;

public enum MajorDegreeType {
    Benke("本科", 1), ZhuanKe("专科", 2);

    String name;
    int value;

    MajorDegreeType(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public static List<NameValue> getNameValues() {
        List<NameValue> result = new ArrayList<NameValue>();
        for (MajorDegreeType leiBie : MajorDegreeType.values()) {
            // The value side is the numeric code, for example "1" for Benke, not the constant name
            // as in Gender.
            result.add(new NameValue(leiBie.getName(), String.valueOf(leiBie.getValue())));
        }
        return result;
    }

    public NameValue getNameValue() {
        return new NameValue(name, String.valueOf(value));
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    /**
     * Changing the code on a constant changes every later getNameValue and getNameValues result.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
