package com.velvano.eve.pojo.response;

/**
 * Answer of the sign check; nothing reads a field of it.
 */
public class SignCheckResp {
}
