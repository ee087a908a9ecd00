/*
 * Read-only record of one school in a major's ranking, identified by schoolHashId.
 */
package com.velvano.eve.pojo;

import java.io.Serializable;

/**
 * A school ranked for a major.
 */
public class MajorSchool implements Serializable {
    String schoolHashId;
    String schoolName;
    String logoUrl;

    public String getSchoolHashId() {
        return schoolHashId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
