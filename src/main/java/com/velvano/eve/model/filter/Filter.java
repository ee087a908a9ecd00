/*
 * Base type for a filter option whose only contract is a name.
 */
package com.velvano.eve.model.filter;

public abstract class Filter {

    public abstract String getName();
}
