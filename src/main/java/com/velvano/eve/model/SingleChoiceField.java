/*
 * Serializable description of a single-choice field: its name, its options as NameValue pairs and
 * the index of the chosen option.
 */
package com.velvano.eve.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class SingleChoiceField implements Serializable{
    /**
     * Boxed, so it stays null until set; nothing here checks it against the size of items.
     */
    Integer selectedPosition;
    String name;
    List<NameValue> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<NameValue> getItems() {
        // Never returns null: an unset list comes back as the immutable empty list, so callers
        // cannot add to it.
        return (items==null)? Collections.emptyList() :items;
    }

    public void setItems(List<NameValue> items) {
        this.items = items;
    }

    public Integer getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(Integer selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
