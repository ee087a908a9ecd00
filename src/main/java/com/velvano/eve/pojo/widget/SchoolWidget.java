/*
 * Widget with no data of its own whose only behavior is a fixed weight of 20.
 */
package com.velvano.eve.pojo.widget;

public class SchoolWidget extends Widget {

    @Override
    public int getWeight() {
        return 20;
    }
}
