package com.velvano.eve.pojo.response;

/**
 * Typed chat messages from the server; the message attribute "type" names the Type.
 */
public class EasemobResponse {

    /**
     * The class has no fields and only scopes this enum.
     */
    public enum Type {
        Default, CommonNotification, Topic, News
    }
}
