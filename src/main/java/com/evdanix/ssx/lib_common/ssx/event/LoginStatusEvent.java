package com.evdanix.ssx.lib_common.ssx.event;


/** The sign-in status changed; status 1 signed in, 0 signed out. */
public class LoginStatusEvent {

    private final int status;

    public LoginStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
