/*
 * Lists two genders, each with a display label. It converts them to NameValue pairs of label and
 * constant name, or to a drawable resource id.
 */
package com.velvano.eve.pojo;

import com.velvano.eve.R;

import java.util.ArrayList;
import java.util.List;

public enum Gender {
    //男
    Male("男"),
    //女
    Female("女");

    String name;
    Gender(String name) {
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
        for (Gender gender : Gender.values()) {
            result.add(new NameValue(gender.getName(), gender.name()));
        }
        return result;
    }

    public int getGenderRes() {
        // Any constant other than Male gives the female drawable.
        return Male.equals(this) ? R.drawable.male:R.drawable.female;
    }

    public NameValue getNameValue() {
        return new NameValue(name, name());
    }
}
