/*
 * Describes a field where one option is chosen: a label, its list of options and the index of the
 * chosen one. It is marked Serializable.
 */
package com.velvano.eve.pojo;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class SingleChoiceField implements Serializable {
    String name;
    List<NameValue> items;
    /**
     * A boxed Integer that stays null until a position is set.
     */
    Integer selectedPosition;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Never returns null. With no list set, it returns an immutable empty list, so calling add on
     * that result throws.
     */
    public List<NameValue> getItems() {
        return items == null ? Collections.<NameValue>emptyList() : items;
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
