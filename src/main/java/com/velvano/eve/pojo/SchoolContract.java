/*
 * Holds four optional text contact fields of a school: an address, two web addresses and an
 * admissions phone. It has plain getters and setters, and any field never set reads back as null.
 */
package com.velvano.eve.pojo;

public class SchoolContract {
    String address;
    String schoolUrl;
    String admissionPhone;
    String admissionUrl;

    public String getAdmissionUrl() {
        return admissionUrl;
    }

    public void setAdmissionUrl(String admissionUrl) {
        this.admissionUrl = admissionUrl;
    }

    public String getAdmissionPhone() {
        return admissionPhone;
    }

    public void setAdmissionPhone(String admissionPhone) {
        this.admissionPhone = admissionPhone;
    }

    public String getSchoolUrl() {
        return schoolUrl;
    }

    public void setSchoolUrl(String schoolUrl) {
        this.schoolUrl = schoolUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
