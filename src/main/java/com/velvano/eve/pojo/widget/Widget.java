/*
 * Base type for widgets; each subclass reports its own integer weight.
 */
package com.velvano.eve.pojo.widget;

public abstract class Widget {
    public abstract int getWeight();
}
