// Stands in for the Easemob IM SDK (not served by Maven Central): connection state of a client.
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    /** error -1014: the account signed in on another client, which ended this session. */
    void onDisconnected(int error);
}
