package com.velvano.eve.pojo;

/**
 * Kind of a course: a course to take or a test to do.
 */
public enum GiftTestType {
    Course, Test
}
