/*
 * Describes one editable text value with its name, hint and current value. Every field has a
 * setter, so a screen can fill it in piece by piece.
 */
package com.velvano.eve.pojo;

import java.io.Serializable;

/**
 * A text field to edit on its own screen; inputType and maxLength are optional.
 */
public class EditTextField implements Serializable {
    String name;
    String hintText;
    String value;
    /**
     * Boxed so that null can mean "not set"; like maxLength, it must be checked before unboxing.
     */
    Integer inputType;
    Integer maxLength;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Integer getInputType() {
        return inputType;
    }

    public void setInputType(Integer inputType) {
        this.inputType = inputType;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }
}
