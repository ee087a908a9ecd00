package com.velvano.eve.pojo;

/**
 * A plain notification pushed through chat; only its arrival is shown.
 */
public class CommonNotification {
}
