package com.velvano.eve.pojo;

import java.io.Serializable;

/**
 * The personality a Holland test gives: its code (e.g. "RIA"), name and introduction.
 */
public class HolTestResult implements Serializable {
    String code;
    String name;
    String intro;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }
}
