/*
 * Maps the enum ordinal of each handled notifier event to a fixed case number from 1 to 6, so a
 * switch can branch on the array value rather than on the ordinal itself.
 */
package unnamed;

import com.easemob.EMNotifierEvent;

/**
 * Event type switch map for EMNotifierEvent.Event
 */
public class EMNotifierEventSwitchMap {
    /**
     * Sized from the enum at class load; events not set below keep 0.
     */
    public static final int[] $SwitchMap$com$easemob$EMNotifierEvent$Event = new int[EMNotifierEvent.Event.values().length];

    static {
        // Each store has its own try, so a constant missing from the runtime enum throws
        // NoSuchFieldError, which is swallowed while the other entries still load.
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventNewMessage.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventDeliveryAck.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventNewCMDMessage.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventReadAck.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventOfflineMessage.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventConversationListChanged.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
