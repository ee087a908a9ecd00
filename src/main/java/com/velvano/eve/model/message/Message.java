package com.velvano.eve.model.message;

/**
 * Anything shown in the message list must report a time as a long.
 */
public abstract class Message {
    public abstract long getTime();
}
