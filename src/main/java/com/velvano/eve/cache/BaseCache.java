/*
 * Contract for a cache whose contents can be loaded, saved and cleared.
 */
package com.velvano.eve.cache;

public abstract class BaseCache {
    public abstract void load();
    public abstract void save();
    public abstract void clear();
}
