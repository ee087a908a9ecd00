/*
 * Two degree levels, each with a Chinese label and a numeric code. Unlike Gender, the NameValue
 * value here is the code as a string, not the constant name, so ZhuanKe becomes ("专科", "2").
 */
package com.velvano.eve.model;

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
     * Setters change the shared enum constant, so a new code shows up in every later getNameValues
     * result.
     */
    public void setValue(int value) {
        this.value = value;
    }

    public static List<NameValue> getNameValues() {
        List<NameValue> nameValues = new ArrayList<NameValue>();
        for (MajorDegreeType majorDegreeType : MajorDegreeType.values()) {
            nameValues.add(new NameValue(majorDegreeType.getName(), String.valueOf(majorDegreeType.getValue())));
        }
        return nameValues;
    }

    public NameValue getNameValue() {
        return new NameValue(name, String.valueOf(value));
    }
}
