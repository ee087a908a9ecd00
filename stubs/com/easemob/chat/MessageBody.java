// Stands in for the Easemob IM SDK (not served by Maven Central): content of a message.
package com.easemob.chat;

public abstract class MessageBody {
    /** The attached file's path, or null for a body without one. */
    String file() {
        return null;
    }
}
