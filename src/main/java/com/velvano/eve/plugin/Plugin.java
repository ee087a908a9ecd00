/*
 * Root of the plugin hierarchy; each subclass returns a fixed key string.
 */
package com.velvano.eve.plugin;

public abstract class Plugin {
    /**
     * 返回当前插件的唯一标识
     */
    public abstract String getKey();

}
