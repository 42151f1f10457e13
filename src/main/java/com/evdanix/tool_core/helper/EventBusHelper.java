/*
 * Gives static access to greenrobot's default EventBus, for posting an event to its subscribers
 * and for taking a sticky event back off the bus.
 */
package com.evdanix.tool_core.helper;

import org.greenrobot.eventbus.EventBus;

/** Posts to the default EventBus. */
public class EventBusHelper {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Returns the sticky event of this type that was removed, or null when none was held.
     */
    public static <T> T removeStickyEvent(Class<T> eventType) {
        return EventBus.getDefault().removeStickyEvent(eventType);
    }
}
