/*
 * Describes a category of majors by code, name and introduction text; it is Serializable and holds
 * only String fields.
 */
package com.velvano.eve.model;

import java.io.Serializable;

public class MajorType implements Serializable {
    String majorTypeCode;

    public String getMajorTypeIntro() {
        return majorTypeIntro;
    }

    public void setMajorTypeIntro(String majorTypeIntro) {
        this.majorTypeIntro = majorTypeIntro;
    }


    public String getMajorTypeCode() {
        return majorTypeCode;
    }

    public void setMajorTypeCode(String majorTypeCode) {
        this.majorTypeCode = majorTypeCode;
    }

    public String getMajorType() {
        return majorType;
    }

    public void setMajorType(String majorType) {
        this.majorType = majorType;
    }

    String majorType;
    String majorTypeIntro;

}
