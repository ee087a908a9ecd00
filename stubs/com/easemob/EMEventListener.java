// Stands in for the Easemob IM SDK (not served by Maven Central): receives chat events on the main looper.
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
