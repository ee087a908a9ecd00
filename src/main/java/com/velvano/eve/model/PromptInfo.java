/*
 * Holds a name plus two boolean flags, isHavingPlatformId and cs, exposed through plain accessors.
 */
package com.velvano.eve.model;

public class PromptInfo {
    private String name;
    private boolean isHavingPlatformId;
    private boolean cs;

    public boolean isCs() {
        return cs;
    }

    public void setCs(boolean cs) {
        this.cs=cs;
    }

    public boolean isHavingPlatformId() {
        return isHavingPlatformId;
    }

    public void setIsHavingPlatformId(boolean isHavingPlatformId) {
        this.isHavingPlatformId = isHavingPlatformId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
