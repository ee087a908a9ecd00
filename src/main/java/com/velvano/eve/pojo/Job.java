package com.velvano.eve.pojo;

import java.io.Serializable;

/**
 * A job class of a personality; its code leads to the major types.
 */
public class Job implements Serializable {
    String jobClassCode;
    String name;

    public String getJobClassCode() {
        return jobClassCode;
    }

    public String getName() {
        return name;
    }
}
