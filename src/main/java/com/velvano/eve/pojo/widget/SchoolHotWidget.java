package com.velvano.eve.pojo.widget;

import com.velvano.eve.pojo.School;

import java.util.List;

/**
 * Widget holding the hot schools to show, with weight 30.
 */
public class SchoolHotWidget extends Widget {
    List<School> schools;

    public List<School> getSchools() {
        return schools;
    }

    public void setSchools(List<School> schools) {
        this.schools = schools;
    }

    /**
     * This weight of 30 sits between announcements at 5 and topics at 40.
     */
    @Override
    public int getWeight() {
        return 30;
    }
}
