/*
 * Holds one major type's label, code and intro text as Serializable get/set state; the same label
 * and code pair appears in MajorDetail as majorType and majorTypeCode.
 */
package com.velvano.eve.pojo;

import java.io.Serializable;

public class MajorType implements Serializable {
    String majorType;
    String majorTypeCode;
    String majorTypeIntro;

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
}
