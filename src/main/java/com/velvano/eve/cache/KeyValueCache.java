/*
 * Adds string-keyed typed reads and writes to the base cache contract.
 */
package com.velvano.eve.cache;

public abstract class KeyValueCache<T> extends BaseCache {
    public abstract T getValue(String key);
    public abstract void putValue(String key, T value);
}
