// Stand-in for the Baidu OAuth SDK's com.baidu.api.BaiduException (not served by Maven Central).
package com.baidu.api;

public class BaiduException extends Exception {
    public BaiduException(String message) {
        super(message);
    }
}
