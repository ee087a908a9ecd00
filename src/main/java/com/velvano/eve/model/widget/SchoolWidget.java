/*
 * Widget model with no data of its own and a fixed weight of 20.
 */
package com.velvano.eve.model.widget;

public class SchoolWidget extends Widget {
    @Override
    public int getWeight() {
        return 20;
    }
}
