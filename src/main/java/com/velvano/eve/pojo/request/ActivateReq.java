package com.velvano.eve.pojo.request;

/**
 * Device activation; it carries no fields.
 */
public class ActivateReq {
}
