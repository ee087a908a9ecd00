/*
 * Models one filter criterion: its choosable values, the values picked so far and a separate
 * checkbox flag. Picks go in through addSelectedValue, which keeps only the latest entry for
 * Single filters. hasValue reports whether anything is set, getSelectedValues returns the picks as
 * numerically sorted strings, and reset clears both kinds of selection.
 */
package com.velvano.eve.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class FilterItem implements Serializable {

    String name;
    String key;
    /**
     * Starts as an empty list rather than null, so adding, reading and resetting work without
     * setup.
     */
    List<NameValue> selectedArrays = new LinkedList<NameValue>();
    boolean checkValue = false;
    Type type = Type.Multiple;

    public static enum Type {
        Single, Multiple, CheckBox, SimpleItem;
    }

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

    public void addSelectedValue(NameValue nameValue) {
        // For Single the earlier pick is dropped first, so the list holds one entry; every other
        // type accumulates, duplicates included.
        if (type == Type.Single) {
            selectedArrays.clear();
        }
        selectedArrays.add(nameValue);
    }

    List<NameValue> values;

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

    public List<String> getSelectedValues() {
        List<String> arrays = new LinkedList<String>();
        for (NameValue nameValue : selectedArrays) {
            arrays.add(nameValue.getValue());
        }
        // Sorts by integer value, so "10","9","2" becomes "2","9","10" rather than lexical order;
        // a value that is not an integer throws NumberFormatException.
        Collections.sort(arrays, sIntegerStringComparator);
        return arrays;
    }


    public void reset() {
        selectedArrays.clear();
        checkValue = false;
    }

    private static Comparator<String> sIntegerStringComparator = new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            return Integer.valueOf(o1) - Integer.valueOf(o2);
        }
    };
}
