/*
 * Holds a value of type T together with an int tag, with plain getters and setters. The
 * no-argument constructor leaves the tag at 0 and the value null. Java serialization succeeds only
 * if the stored value is serializable.
 */
package com.velvano.widget.model;

import java.io.Serializable;

public class ItemData<T> implements Serializable {
    int dataType;
    T data;

    public ItemData(int dataType, T data) {
        this.dataType = dataType;
        this.data = data;
    }

    public ItemData() {
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
