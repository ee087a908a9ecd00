/*
 * Names four ad categories as plain enum constants with no fields or behaviour.
 */
package com.velvano.eve.model;

public enum AdType {
    Recommend,
    SchoolSearch,
    MajorSearch,
    Others;
}
