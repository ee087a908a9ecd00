/*
 * Mutable holder for a school's admission contact details: admission link and phone, school link
 * and address. Each is a plain string with a getter and setter and no checks, so any field can be
 * null until it is set.
 */
package com.velvano.eve.model;

public class SchoolContract {
    String admissionUrl;
    String admissionPhone;
    String schoolUrl;
    String address;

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
