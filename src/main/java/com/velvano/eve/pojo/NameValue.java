package com.velvano.eve.pojo;

import java.io.Serializable;

/**
 * A display name with the value it stands for, and an optional description. Two are equal when
 * both name and value are equal.
 */
public class NameValue implements Serializable {
    String name;
    String value;
    String description;

    /**
     * Leaves all fields null.
     */
    public NameValue() {
    }

    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NameValue))
            return false;
        NameValue other = (NameValue) o;
        // Compares name and value only. description is ignored, so entries that differ only in
        // description are equal.
        return (name == null ? other.name == null : name.equals(other.name))
                && (value == null ? other.value == null : value.equals(other.value));
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, with null counted as 0, so equal objects hash alike.
        // For example, both null gives 0.
        return (name == null ? 0 : name.hashCode()) * 31 + (value == null ? 0 : value.hashCode());
    }
}
