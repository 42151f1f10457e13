package com.evdanix.ssx.lib_common.ssx.event;


/** Shows (state 1) or hides (state -1) the red dot on the Me tab. */
public class TabDotEvent {

    public int state;

    public TabDotEvent() {
    }

    public TabDotEvent(int state) {
        this.state = state;
    }
}
