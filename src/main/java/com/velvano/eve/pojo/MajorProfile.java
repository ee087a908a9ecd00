package com.velvano.eve.pojo;

/**
 * Profile of a major; nothing reads a field of it.
 */
public class MajorProfile {
}
