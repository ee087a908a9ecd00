package com.velvano.eve.pojo.event;

/**
 * Base of the bus events; event is the code that says what happened.
 */
public class Event {
    int event;

    /**
     * The code is fixed here, because there is no setter to change it later.
     */
    public Event(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
