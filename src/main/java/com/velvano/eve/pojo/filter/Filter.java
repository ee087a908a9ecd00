/*
 * Base for a filter; subclasses supply only its display name.
 */
package com.velvano.eve.pojo.filter;

abstract public class Filter {

    /**
     * 显示时的名称
     */
    abstract public String getName();
}
