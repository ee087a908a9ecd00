/*
 * Two genders, each with a Chinese display label. They can be turned into NameValue pairs whose
 * value is the constant name, and into a drawable icon.
 */
package com.velvano.eve.model;

import com.velvano.eve.R;

import java.util.ArrayList;
import java.util.List;

public enum Gender {
    Male("男"), Female("女");
    String name;

    Gender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The label lives on the shared enum constant, so setting it changes it for every later
     * caller.
     */
    public void setName(String name) {
        this.name = name;
    }

    public static List<NameValue> getNameValues() {
        List<NameValue> nameValues = new ArrayList<NameValue>();
        for (Gender gender : Gender.values()) {
            nameValues.add(new NameValue(gender.getName(), gender.name()));
        }
        return nameValues;
    }

    public int getGenderRes() {
        // Any constant other than Male maps to the female icon.
        return Male.equals(this) ? R.drawable.male : R.drawable.female;
    }

    public NameValue getNameValue() {
        return new NameValue(name, name());
    }
}
