/*
 * Base type for a list of filters plus the index selected by default.
 */
package com.velvano.eve.model.filter;

import java.util.List;

public abstract class FilterGroup {

    public abstract List<Filter> getFilterList();

    public abstract int getDefaultPosition();

}
