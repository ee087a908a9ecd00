/*
 * Extends SchoolMajor with a major's descriptive text fields plus lists of degrees, ranked schools
 * and related majors, all as plain get/set state that is Serializable. convertToMajor builds a
 * lighter Major from three fields. majorTypeCode becomes the code, while majorName and majorHashId
 * are inherited, since this class does not declare them.
 */
package com.velvano.eve.pojo;

import java.io.Serializable;
import java.util.List;

public class MajorDetail extends SchoolMajor implements Serializable {
    String majorCategory;
    String majorType;
    /**
     * Becomes the Major's code in convertToMajor, next to the inherited name and hash id.
     */
    String majorTypeCode;
    String emplIntro;
    /**
     * Kept as a String, so the value is stored exactly as given and is not parsed as a number.
     */
    String avgSalary;
    String majorBath;
    String majorIntro;
    String course;
    String majorPeriod;
    /**
     * These lists stay null until set, so check them for null before iterating. NearMajor
     * implements Serializable, which list entries must do for this object to serialize.
     */
    List<String> degrees;
    List<MajorSchool> majorRank;
    List<NearMajor> nearMajor;

    public List<NearMajor> getNearMajor() {
        return nearMajor;
    }

    public void setNearMajor(List<NearMajor> nearMajor) {
        this.nearMajor = nearMajor;
    }

    public List<MajorSchool> getMajorRank() {
        return majorRank;
    }

    public void setMajorRank(List<MajorSchool> majorRank) {
        this.majorRank = majorRank;
    }

    public List<String> getDegrees() {
        return degrees;
    }

    public void setDegrees(List<String> degrees) {
        this.degrees = degrees;
    }

    public String getMajorPeriod() {
        return majorPeriod;
    }

    public void setMajorPeriod(String majorPeriod) {
        this.majorPeriod = majorPeriod;
    }

    public String getMajorCategory() {
        return majorCategory;
    }

    public void setMajorCategory(String majorCategory) {
        this.majorCategory = majorCategory;
    }

    public String getMajorType() {
        return majorType;
    }

    public void setMajorType(String majorType) {
        this.majorType = majorType;
    }

    public String getEmplIntro() {
        return emplIntro;
    }

    public void setEmplIntro(String emplIntro) {
        this.emplIntro = emplIntro;
    }

    public String getMajorBath() {
        return majorBath;
    }

    public void setMajorBath(String majorBath) {
        this.majorBath = majorBath;
    }

    public String getMajorIntro() {
        return majorIntro;
    }

    public void setMajorIntro(String majorIntro) {
        this.majorIntro = majorIntro;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getAvgSalary() {
        return avgSalary;
    }

    public void setAvgSalary(String avgSalary) {
        this.avgSalary = avgSalary;
    }

    public String getMajorTypeCode() {
        return majorTypeCode;
    }

    public void setMajorTypeCode(String majorTypeCode) {
        this.majorTypeCode = majorTypeCode;
    }

    /**
     * Builds a new Major from three fields only; the descriptive text and the lists are dropped.
     */
    public Major convertToMajor() {
        Major major = new Major();
        major.setCode(majorTypeCode);
        major.setName(majorName);
        major.setHashId(majorHashId);
        return major;
    }
}
