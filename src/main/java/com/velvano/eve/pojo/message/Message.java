/*
 * Base message type; subclasses supply only a long time.
 */
package com.velvano.eve.pojo.message;

public abstract class Message {
    abstract public long getTime();
}
