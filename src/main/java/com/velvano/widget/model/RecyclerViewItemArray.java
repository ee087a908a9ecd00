package com.velvano.widget.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a mixed RecyclerView, each an ItemData tagged with its view type. Init items are the
 * fixed rows (headers) that reset() keeps.
 */
public class RecyclerViewItemArray extends ArrayList<ItemData> {

    private final List<ItemData> initItems = new ArrayList<ItemData>();

    /**
     * Copies the list, so later changes to items do not touch the init rows; the ItemData objects
     * are shared.
     */
    public void setInitItems(List<ItemData> items) {
        initItems.clear();
        initItems.addAll(items);
    }

    /**
     * Clears every row and puts the init items back.
     */
    public void reset() {
        // The same ItemData objects come back, not copies of them.
        clear();
        addAll(initItems);
    }

    public boolean isEmptyOfType(int type) {
        return findFirstTypePosition(type) == -1;
    }

    /** -1 when no row has the type. */
    public int findFirstTypePosition(int type) {
        for (int i = 0; i < size(); i++) {
            if (get(i).getDataType() == type) return i;
        }
        return -1;
    }

    /** -1 when no row has the type. */
    public int findLastTypePosition(int type) {
        for (int i = size() - 1; i >= 0; i--) {
            if (get(i).getDataType() == type) return i;
        }
        return -1;
    }

    public void removeFirstType(int type) {
        int position = findFirstTypePosition(type);
        // position is an int, so this removes by index, not by object.
        if (position != -1) remove(position);
    }

    public void removeAllType(int type) {
        // Going backwards, a removal never shifts rows not yet checked.
        for (int i = size() - 1; i >= 0; i--) {
            if (get(i).getDataType() == type) remove(i);
        }
    }

    /**
     * Inserts the item after the last row of the type; appends it when there is none.
     */
    public void addAfterLast(int type, ItemData item) {
        int position = findLastTypePosition(type);
        // For rows [H, A, A, B], an item of type A goes in at 3, just before B. With no A row it
        // goes after B, at the end.
        add(position == -1 ? size() : position + 1, item);
    }
}
