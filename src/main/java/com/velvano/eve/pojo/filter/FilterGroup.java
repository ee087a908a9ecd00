/*
 * Subclasses supply a filter list and the default selected index.
 */
package com.velvano.eve.pojo.filter;

import java.util.List;

abstract public class FilterGroup {

    abstract public List<Filter> getFilterList();

    abstract public int getDefaultPosition();
}
