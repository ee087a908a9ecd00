/*
 * Mutable major record whose code, hash id and name each have a getter and a setter.
 */
package com.velvano.eve.pojo;

import java.io.Serializable;

/**
 * A major: its code, hash id and name.
 */
public class Major implements Serializable {
    /**
     * There is no equals or hashCode override, so two instances with the same fields are still
     * different keys.
     */
    String code;
    String hashId;
    String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHashId() {
        return hashId;
    }

    public void setHashId(String hashId) {
        this.hashId = hashId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
