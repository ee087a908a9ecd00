/*
 * Enumerates four ad kinds as bare constants that carry no extra data.
 */
package com.velvano.eve.pojo;

public enum AdType {
    Recommend(), SchoolSearch(), MajorSearch(), Others()
}
