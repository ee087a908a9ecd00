/*
 * Holds a name and two flags, cs and isHavingPlatformId, as private get/set state.
 */
package com.velvano.eve.pojo;

public class PromptInfo {

    private String name;

    /**
     * Both flags default to false and the name to null until their setters run.
     */
    private boolean cs;

    private boolean isHavingPlatformId;


    public boolean isCs() {
        return cs;
    }

    public void setCs(boolean cs) {
        this.cs = cs;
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
