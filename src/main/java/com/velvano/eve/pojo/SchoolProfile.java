/*
 * Read-only profile of a school as received. Names, images and tags come in lists, counts and
 * dates are kept as strings, and two nested ratio lists split the students by sex and by area of
 * origin. The nested types implement Serializable along with the outer class, as Java
 * serialization requires of objects reached through fields.
 */
package com.velvano.eve.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * The profile of a school. The numbers are shown as sent; genderRaTio keeps the server's
 * spelling.
 */
public class SchoolProfile implements Serializable {
    List<String> names;
    List<String> imageUrls;
    /**
     * Reuses School.Tag, so a tag has the same shape on a school and on its profile.
     */
    List<School.Tag> tags;
    String foundDate;
    /**
     * These counts are strings, so they display as received and must be parsed before any
     * arithmetic.
     */
    String caeNum;
    String studentNum;
    String type;
    String keySubjectNum;
    String mdgNum;
    String ddgNum;
    String tuition;
    String intro;
    String employment;
    List<GenderRate> genderRaTio;
    List<SourceRate> studentSource;

    public List<String> getNames() {
        return names;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public List<School.Tag> getTags() {
        return tags;
    }

    public String getFoundDate() {
        return foundDate;
    }

    public String getCaeNum() {
        return caeNum;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public String getType() {
        return type;
    }

    public String getKeySubjectNum() {
        return keySubjectNum;
    }

    public String getMdgNum() {
        return mdgNum;
    }

    public String getDdgNum() {
        return ddgNum;
    }

    public String getTuition() {
        return tuition;
    }

    public String getIntro() {
        return intro;
    }

    public String getEmployment() {
        return employment;
    }

    public List<GenderRate> getGenderRaTio() {
        return genderRaTio;
    }

    public List<SourceRate> getStudentSource() {
        return studentSource;
    }

    /**
     * Share of one sex ("男生" or "女生") among the students.
     */
    public static class GenderRate implements Serializable {
        String sex;
        /**
         * Primitive float, so an absent ratio reads 0 rather than null.
         */
        float ratio;

        public String getSex() {
            return sex;
        }

        public float getRatio() {
            return ratio;
        }
    }

    /**
     * Share of the students coming from one area.
     */
    public static class SourceRate implements Serializable {
        String area;
        /**
         * Primitive like GenderRate.ratio, so an absent share reads 0.
         */
        float ratio;

        public String getArea() {
            return area;
        }

        public float getRatio() {
            return ratio;
        }
    }
}
