package com.velvano.eve.pojo;

import java.util.List;

/**
 * The enrollment plans of one year (year is digits, e.g. "2015").
 */
public class EnrollmentSet {
    String year;
    List<Enrollment> provinces;

    public String getYear() {
        return year;
    }

    /**
     * Returns the list itself, which may be null.
     */
    public List<Enrollment> getProvinces() {
        return provinces;
    }
}
