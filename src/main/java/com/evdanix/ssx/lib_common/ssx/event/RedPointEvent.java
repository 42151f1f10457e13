package com.evdanix.ssx.lib_common.ssx.event;


/** The unread-message red point: a TabDotEvent under the name its poster uses. */
public class RedPointEvent extends TabDotEvent {

    public RedPointEvent() {
    }

    public RedPointEvent(int state) {
        super(state);
    }
}
