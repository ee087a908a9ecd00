/*
 * Models one filter option and the entries chosen in it. values holds the offered NameValue
 * entries, selectedArrays the chosen ones, and checkValue is a standalone flag. addSelectedValue
 * keeps at most one choice when the type is Single. hasValue and reset cover both the list and the
 * flag. getSelectedValues returns the chosen values sorted as integers.
 */
package com.velvano.eve.pojo;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class FilterItem implements Serializable {

    public enum Type {
        Single, Multiple, CheckBox, SimpleItem
    }

    boolean checkValue = false;

    /**
     * Starts empty so adds and clears need no null check; only hasValue also accepts a list
     * replaced with null.
     */
    List<NameValue> selectedArrays = new LinkedList<NameValue>() ;
    Type type = Type.Multiple;
    String name;
    String key;
    List<NameValue> values;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public List<NameValue> getSelectedArrays() {
        return selectedArrays;
    }

    public void setSelectedArrays(List<NameValue> selectedArrays) {
        this.selectedArrays = selectedArrays;
    }

    public void addSelectedValue(NameValue value) {
        // Single clears first, so choosing A then B leaves only B; other types append and keep
        // duplicates.
        if (type == Type.Single)
            this.selectedArrays.clear();
        this.selectedArrays.add(value);
    }

    public List<NameValue> getValues() {
        return values;
    }

    public void setValues(List<NameValue> values) {
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isCheckValue() {
        return checkValue;
    }

    public void setCheckValue(boolean checkValue) {
        this.checkValue = checkValue;
    }

    public boolean hasValue() {
        return (selectedArrays != null && !selectedArrays.isEmpty()) || checkValue;
    }

    private static Comparator<String> sIntegerStringComparator = new Comparator<String>() {
        @Override
        public int compare(String lhs, String rhs) {
            // Parses both strings as ints, so every selected value must be an integer string or
            // the sort throws NumberFormatException. For example, "10" against "9" gives 1, so "9"
            // sorts first, unlike string order.
            return Integer.valueOf(lhs) - Integer.valueOf(rhs);
        }
    };

    public List<String> getSelectedValues() {
        List<String> result = new LinkedList<String>();
        for (NameValue nameValue : selectedArrays) {
            result.add(nameValue.getValue());
        }
        Collections.sort(result, sIntegerStringComparator);
        return result;
    }

    public void reset() {
        // Clears in place, so the same list object stays in use.
        selectedArrays.clear();
        checkValue = false;
    }

}
