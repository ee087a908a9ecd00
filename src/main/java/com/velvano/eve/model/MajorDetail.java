/*
 * Extends SchoolMajor with a major's descriptive content: category, type and type code, study
 * period, introductions, courses, salary, degrees, ranked schools and related majors.
 * convertToMajor builds a lighter Major from the type code plus the name and hash id this class
 * inherits.
 */
package com.velvano.eve.model;

import java.io.Serializable;
import java.util.List;

/**
 * Every added field is a String or a List; Java serialization of an instance also needs the list
 * implementations and their elements, such as NearMajor, to be serializable.
 */
public class MajorDetail  extends  SchoolMajor implements Serializable{
    String majorTypeCode;
    String majorType;

    public String getMajorPeriod() {
        return majorPeriod;
    }

    public void setMajorPeriod(String majorPeriod) {
        this.majorPeriod = majorPeriod;
    }

    String majorPeriod;


    public String getMajorCategory() {
        return majorCategory;
    }

    public void setMajorCategory(String majorCategory) {
        this.majorCategory = majorCategory;
    }

    String majorCategory;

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

    public List<String> getDegrees() {
        return degrees;
    }

    public void setDegrees(List<String> degrees) {
        this.degrees = degrees;
    }

    String majorIntro;
    String course;       //开设课程
    String avgSalary;     //平均薪资待遇
    String emplIntro;//雇佣标准
    String majorBath; //培训基地
    List<String>degrees; //授予学位
    /**
     * Kept in whatever order the setter received; this class never sorts it.
     */
    List<MajorSchool> majorRank;

    public List<MajorSchool> getMajorRank() {
        return majorRank;
    }

    public void setMajorRank(List<MajorSchool> majorRank) {
        this.majorRank = majorRank;
    }

    public List<NearMajor> getNearMajor() {
        return nearMajor;
    }

    public void setNearMajor(List<NearMajor> nearMajor) {
        this.nearMajor = nearMajor;
    }

    List<NearMajor> nearMajor;


    public String getMajorTypeCode() {
        return majorTypeCode;
    }

    public void setMajorTypeCode(String majorTypeCode) {
        this.majorTypeCode = majorTypeCode;
    }
    /**
     * Only three values are copied: the major type code becomes the Major's code, and the
     * inherited name and hash id fill the rest, so no other Major field is set by this method.
     */
    public Major convertToMajor() {
        Major major = new Major();
        major.setCode(majorTypeCode);
        major.setName(majorName);
        major.setHashId(majorHashId);
        return major;
    }

}
