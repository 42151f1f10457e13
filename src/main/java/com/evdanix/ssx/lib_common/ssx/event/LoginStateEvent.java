package com.evdanix.ssx.lib_common.ssx.event;


/** The sign-in state changed; type says how (1 signed in, 2 signed out). */
public class LoginStateEvent {

    private final int type;

    public LoginStateEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
